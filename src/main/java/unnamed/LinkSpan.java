/*
 * Styles its text as an underlined link in the paint's link color and, when clicked, passes the
 * url and text of the target from linkSource to widget.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {

    public LinkSource linkSource;
    public LinkClickHandler widget;

    @Override
    public final void onClick(final View view) {
        view.getClass();
        final LinkTarget linkTarget = this.linkSource.get();
        // A null target makes the click do nothing.
        if (linkTarget == null) {
            return;
        }
        this.widget.onLinkClick(linkTarget.url, linkTarget.text);
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        textPaint.getClass();
        textPaint.setColor(textPaint.linkColor);
        textPaint.setUnderlineText(true);
    }
}
