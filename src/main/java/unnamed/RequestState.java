/*
 * Plain mutable holder for a payload, its headers map and a timestamp.
 */
package unnamed;

import java.util.Map;

public final class RequestState {

    public Payload payload;

    public Map headers;
    public long timestamp;
}
