/*
 * A FontResultCallback that only appends characters and strings to a StringBuilder, returning
 * itself so calls can be chained. The typeface, text size and drawing operations always throw
 * UnsupportedOperationException.
 */
package unnamed;

import android.graphics.Typeface;

/** A FontResultCallback that appends text to builder (jsoup QuietAppendable); kind 1 wraps a given builder. */
public final class TextAppender extends FontResultCallback {
    public final int kind;
    /**
     * Must be assigned before any append; every append writes straight into it.
     */
    public StringBuilder builder;

    public TextAppender(int kind) {
        this.kind = kind;
    }

    @Override
    public FontResultCallback appendChar(char ch) {
        builder.append(ch);
        return this;
    }

    @Override
    public FontResultCallback appendString(String str) {
        builder.append(str);
        return this;
    }

    @Override
    public FontResultCallback appendChars(char[] chars, int count) {
        // Only the first count characters of chars are appended.
        builder.append(chars, 0, count);
        return this;
    }

    @Override
    public void setTypefaceValue(Typeface typeface) {
        // Font and drawing calls are not supported by this appender.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTextSizeValue(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawCoordinates(PathTarget target, float x, float y) {
        throw new UnsupportedOperationException();
    }
}
