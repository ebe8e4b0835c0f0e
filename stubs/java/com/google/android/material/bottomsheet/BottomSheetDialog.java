// Stand-in for Material's BottomSheetDialog: a full-window Dialog whose content sits in a bottom sheet (a FrameLayout with a BottomSheetBehavior) of a CoordinatorLayout; a tap beside the sheet cancels it.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;

public class BottomSheetDialog extends Dialog {
    private final CoordinatorLayout container;
    private final FrameLayout bottomSheet;
    private boolean cancelable = true;

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new CoordinatorLayout(getContext());
        // A tap beside the sheet checks only cancelable here; Material also honours
        // setCanceledOnTouchOutside before cancelling.
        container.setOnClickListener(v -> {
            if (cancelable) {
                cancel();
            }
        });
        bottomSheet = new FrameLayout(getContext());
        bottomSheet.setId(R.id.design_bottom_sheet);
        bottomSheet.setClickable(true);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.setBehavior(new BottomSheetBehavior<FrameLayout>());
        container.addView(bottomSheet, params);
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, bottomSheet, false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        bottomSheet.removeAllViews();
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        super.setContentView(container);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // In Material a cancelable sheet can also be swiped down to dismiss; this stub has no
        // swiping.
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }
}
