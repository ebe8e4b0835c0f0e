/*
 * A CellView base for header cells. It only forwards two constructors, so inflation and the global
 * hook happen as for any CellView.
 */
package ro.garlanix.declarativeadapterkt.sticky_headers;

import android.content.Context;
import android.util.AttributeSet;

import ro.garlanix.declarativeadapterkt.view.CellView;

public abstract class StickyHeaderView<MODEL> extends CellView<MODEL> {

    public StickyHeaderView(Context context) {
        super(context);
    }

    public StickyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
