package unnamed;

import org.jsoup.parser.Tag;

/** An HTML tag (jsoup Tag); formSubmitTags are the tags of controls a form submits. */
public final class z71 {
    public static final String[] formSubmitTags = {"input", "keygen", "object", "select", "textarea"};

    public final Tag tag;

    public z71(String name) {
        this.tag = Tag.valueOf(name);
    }

    public String getName() {
        return tag.getName();
    }
}
