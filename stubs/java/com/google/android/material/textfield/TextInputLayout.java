// Stand-in for Material's TextInputLayout: a vertical LinearLayout around its EditText, with an error line below it.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private TextView errorView;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public CharSequence getError() {
        return errorView != null && errorView.getVisibility() == View.VISIBLE ? errorView.getText() : null;
    }

    public void setError(CharSequence error) {
        // Only null hides the line here; Material also hides it for an empty error.
        if (error == null) {
            if (errorView != null) {
                errorView.setText(null);
                errorView.setVisibility(View.GONE);
            }
            return;
        }
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setTextColor(Color.rgb(0xC6, 0x28, 0x28));
            // Views added later land below this line, unlike Material's.
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        errorView.setText(error);
        errorView.setVisibility(View.VISIBLE);
    }
}
