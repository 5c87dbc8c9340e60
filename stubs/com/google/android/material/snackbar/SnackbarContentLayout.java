// Stand-in for Material's SnackbarContentLayout: a snackbar's message and its action button in a
// row; the action keeps to at most the inline action width.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.obtevia.nightly.R;

public class SnackbarContentLayout extends LinearLayout {
    private TextView messageView;
    private Button actionView;

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.messageView = findViewById(R.id.snackbar_text);
        this.actionView = findViewById(R.id.snackbar_action);
    }

    public TextView getMessageView() {
        return this.messageView;
    }

    public Button getActionView() {
        return this.actionView;
    }

    public void setMaxInlineActionWidth(int width) {
        // The library moves a wider action below the message; here the button's width is capped
        // instead.
        if (width > 0) {
            this.actionView.setMaxWidth(width);
        }
    }
}
