package unnamed;

import java.util.Arrays;

import org.jsoup.internal.StringUtil;

/**
 * All three copy methods cast super.I_2() to HtmlFormElement, so that call must return a HtmlFormElement.
 */
public final class HtmlFormElement extends HtmlElement {
    public Element2 l;

    static {
        final String[] names = z71.formSubmitTags;
        QueryParsing.parse(StringUtil.join(Arrays.asList(names), ", "));
    }

    /**
     * The item is removed from l after the superclass has handled it.
     */
    @Override
    public final void A(final HtmlNode listItem) {
        super.A(listItem);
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

    public HtmlFormElement(final z71 kind, final String value, final r8 options) {
        super(kind, value, options);
    }
}
