package unnamed;

import java.util.Arrays;

import org.jsoup.internal.StringUtil;

/**
 * All three copy methods cast super.I_2() to v20, so that call must return a v20.
 */
public final class v20 extends zq {
    public Element2 l;

    static {
        final String[] names = z71.formSubmitTags;
        QueryParsing.parse(StringUtil.join(Arrays.asList(names), ", "));
    }

    /**
     * The item is removed from l after the superclass has handled it.
     */
    @Override
    public final void A(final lm0 listItem) {
        super.A(listItem);
        this.l.remove(listItem);
    }

    @Override
    public final zq I_2() {
        return (v20) super.I_2();
    }

    @Override
    public final Object clone() {
        return (v20) super.I_2();
    }

    @Override
    public final lm0 i_2() {
        return (v20) super.I_2();
    }

    public v20(final z71 kind, final String value, final r8 options) {
        super(kind, value, options);
    }
}
