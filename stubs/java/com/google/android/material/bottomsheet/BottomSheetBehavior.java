// Stand-in for Material's BottomSheetBehavior: keeps its sheet at the bottom of the CoordinatorLayout, peekHeight of it showing (all of it by default); no dragging.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int PEEK_HEIGHT_AUTO = -1;

    private int peekHeight = PEEK_HEIGHT_AUTO;
    private V sheet;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        sheet = child;
        // PEEK_HEIGHT_AUTO shows the whole sheet in this stub; Material instead works out a
        // partial peek height from the parent's size.
        int shown = peekHeight == PEEK_HEIGHT_AUTO ? child.getHeight() : Math.min(peekHeight, child.getHeight());
        child.offsetTopAndBottom(parent.getHeight() - parent.getPaddingBottom() - shown - child.getTop());
        return true;
    }
}
