package unnamed;

/** The member map of a JSON object: names to elements in insertion order. */
public class df0 extends OrderedCollection<String, tc0> {
    public df0() {
        super(false);
    }
}
