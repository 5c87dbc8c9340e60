/*
 * A string-keyed map of JSON nodes built on OrderedCollection with its flag false.
 */
package unnamed;

/** The member map of a JSON object: names to elements in insertion order. */
public class JsonMemberMap extends OrderedCollection<String, AbstractJsonNode> {
    public JsonMemberMap() {
        super(false);
    }
}
