/*
 * Form element that keeps l, a list of elements held beside its children; removing a child keeps
 * both lists in step.
 */
package unnamed;

import java.util.Arrays;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Attributes;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

/**
 * All three copy methods cast super.I_2() to HtmlFormElement, so that call must return an HtmlFormElement.
 */
public final class HtmlFormElement extends HtmlElement {
    private static final String[] formSubmitTags = {"input", "keygen", "object", "select", "textarea"};
    public Elements l;

    static {
        // Runs once at class load and parses the tag names joined into one selector, 'input,
        // keygen, object, select, textarea'.
        QueryParsing.parse(StringUtil.join(Arrays.asList(formSubmitTags), ", "));
    }

    /**
     * The item is removed from l after the superclass has handled it.
     */
    @Override
    public final void A(final HtmlNode listItem) {
        super.A(listItem);
        // l is used without a null check, so it must be assigned before A is called.
        this.l.remove(listItem);
    }

    @Override
    public final HtmlElement I_2() {
        return (HtmlFormElement) super.I_2();
    }

    @Override
    public final Object clone() {
        return (HtmlFormElement) super.I_2();
    }

    @Override
    public final HtmlNode i_2() {
        return (HtmlFormElement) super.I_2();
    }

    /**
     * l is not set here and stays null until it is assigned.
     */
    public HtmlFormElement(final Tag kind, final String value, final Attributes options) {
        super(kind, value, options);
    }
}
