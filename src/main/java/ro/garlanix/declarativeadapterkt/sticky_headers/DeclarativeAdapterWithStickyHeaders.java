/*
 * Adds sticky headers to a DeclarativeAdapter. Items that are StickyHeaderModel instances act as
 * headers. An item decoration registered on the given RecyclerView draws a copy of the nearest
 * header at or above the first visible item over the top of the list. The copy is a detached,
 * cached cell view, rebuilt only when the header's view type changes and rebound only when the
 * header item changes. A following header scrolling into it pushes it upward.
 */
package ro.garlanix.declarativeadapterkt.sticky_headers;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ro.garlanix.declarativeadapterkt.DeclarativeAdapter;
import ro.garlanix.declarativeadapterkt.view.CellView;

public class DeclarativeAdapterWithStickyHeaders extends DeclarativeAdapter {

    /**
     * Matches RecyclerView.NO_POSITION, so it compares directly with getChildAdapterPosition
     * results.
     */
    private static final int NO_POSITION = -1;

    public DeclarativeAdapterWithStickyHeaders(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new StickyHeaderItemDecoration());
    }

    private int findHeaderPositionAtOrBefore(int position) {
        // A linear scan backwards. It returns -1 when no header precedes position, and then
        // nothing is drawn.
        for (int i = position; i >= 0; i--) {
            if (getItems().get(i) instanceof StickyHeaderModel) {
                return i;
            }
        }
        return NO_POSITION;
    }

    private class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {
        private CellView<?> headerView;
        private int headerViewType = NO_POSITION;
        private Object boundHeader;

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            View topChild = null;
            for (int i = 0; i < parent.getChildCount() && topChild == null; i++) {
                // Picks the first child whose bottom lies below the top padding, that is, the
                // first child at least partly visible.
                if (parent.getChildAt(i).getBottom() > parent.getPaddingTop()) {
                    topChild = parent.getChildAt(i);
                }
            }
            int topPosition = topChild == null ? NO_POSITION : parent.getChildAdapterPosition(topChild);
            int headerPosition = topPosition == NO_POSITION ? NO_POSITION : findHeaderPositionAtOrBefore(topPosition);
            if (headerPosition == NO_POSITION) {
                return;
            }

            View header = getHeaderView(parent, headerPosition);
            int offset = parent.getPaddingTop();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // The check position > headerPosition also skips children with no adapter position
                // (-1) before getItems().get is reached.
                if (position > headerPosition && getItems().get(position) instanceof StickyHeaderModel
                    && child.getTop() > offset && child.getTop() < offset + header.getHeight()) {
                    // Example: with top padding 0, a header 40 tall and the next header's top at
                    // 25, the offset is -15. The drawn header's bottom then meets the next
                    // header's top.
                    offset = child.getTop() - header.getHeight();
                }
            }

            canvas.save();
            // The header was laid out at 0,0 and is not attached, so the canvas is moved to its
            // place before drawing.
            canvas.translate(parent.getPaddingLeft(), offset);
            header.draw(canvas);
            canvas.restore();
        }

        private View getHeaderView(RecyclerView parent, int headerPosition) {
            Object header = getItems().get(headerPosition);
            int viewType = getItemViewType(headerPosition);
            if (headerView == null || headerViewType != viewType) {
                headerView = createCellView(parent.getContext(), viewType);
                headerViewType = viewType;
                boundHeader = null;
            }
            // This compares by identity, so replacing the item with an equal but new object still
            // rebinds.
            if (boundHeader != header) {
                bindCellView(headerView, header);
                boundHeader = header;
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            // Measured on every draw, at exactly the list's inner width and with free height.
            headerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            return headerView;
        }
    }
}
