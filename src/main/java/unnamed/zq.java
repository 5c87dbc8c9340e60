package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An HTML element (jsoup Element): tag, base URI, attributes and child nodes. */
public class zq extends lm0 {
    public final z71 tag;
    public final String baseUri;
    public final r8 attributes;
    public List<lm0> children = new ArrayList<>();

    public zq(z71 tag, String baseUri, r8 attributes) {
        this.tag = tag;
        this.baseUri = baseUri;
        this.attributes = attributes == null ? new r8() : attributes;
    }

    /** Removes child from this element's children. */
    public void A(lm0 child) {
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    /** A copy with its own list of copied children. */
    public zq I_2() {
        zq copy = (zq) i_2();
        copy.children = new ArrayList<>();
        for (lm0 child : children) {
            lm0 childCopy = child instanceof zq ? ((zq) child).I_2() : child.i_2();
            childCopy.parent = copy;
            copy.children.add(childCopy);
        }
        return copy;
    }
}
