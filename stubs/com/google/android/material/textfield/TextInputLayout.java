// Stand-in for Material's TextInputLayout: a vertical frame around a text field with a helper
// text line below it, shown only while there is helper text.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private final TextView helperView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.helperView = new TextView(context);
        this.helperView.setVisibility(View.GONE);
        super.addView(this.helperView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // children from the layout go above the helper text
        super.addView(child, index < 0 ? getChildCount() - 1 : index, params);
    }

    public void setHelperText(CharSequence helperText) {
        this.helperView.setText(helperText);
        this.helperView.setVisibility(helperText == null || helperText.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public CharSequence getHelperText() {
        return this.helperView.getVisibility() == View.VISIBLE ? this.helperView.getText() : null;
    }
}
