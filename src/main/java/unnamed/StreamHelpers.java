package unnamed;

import java.util.stream.Stream;

import org.jsoup.nodes.Element;

/** Streams over element trees (jsoup NodeUtils.stream). */
public final class StreamHelpers {
    private StreamHelpers() {
    }

    /** root and its descendants of the given type, in document order. */
    public static Stream streamOf(Element root, Class type) {
        return root.getAllElements().stream().filter(type::isInstance);
    }
}
