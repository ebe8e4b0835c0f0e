/*
 * A base for list cells bound by reflection. Every constructor chains into the three-argument one,
 * which inflates layout() into the view itself and then reports the view to CellViewGlobalEvents.
 */
package ro.garlanix.declarativeadapterkt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import ro.garlanix.declarativeadapterkt.listeners.CellViewGlobalEvents;

public abstract class CellView<MODEL> extends FrameLayout {

    public CellView(Context context) {
        this(context, null);
    }

    public CellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // layout() runs inside this constructor, before subclass fields are initialized, so its
        // value cannot come from them.
        LayoutInflater.from(context).inflate(layout(), this, true);
        CellViewGlobalEvents.notifyCellViewInflated(this);
    }

    public abstract int layout();
}
