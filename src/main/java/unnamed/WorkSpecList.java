package unnamed;

import java.util.ArrayList;

/** The enclosure links of the app database, in id order. */
public final class WorkSpecList extends ArrayList<WorkItem> {
}
