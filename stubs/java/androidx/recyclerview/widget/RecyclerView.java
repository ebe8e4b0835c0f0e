// Stand-in for AndroidX RecyclerView: binds every item of its adapter into a child view and stacks them as its LayoutManager says, scrolled by dragging or scrollToPosition.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            bindAll();
        }
    };
    private final int touchSlop;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private int scrollOffset;
    private int pendingPosition = -1;
    private int pendingOffset;
    private float downY;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        scrollOffset = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        bindAll();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) {
            this.layoutManager.recyclerView = null;
        }
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            // A manager still attached to another RecyclerView is silently taken over here; the
            // real RecyclerView throws an IllegalArgumentException instead.
            layoutManager.recyclerView = this;
        }
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void scrollToPosition(int position) {
        // The item is always put at the top, then clamped at the end of the content; with the real
        // LinearLayoutManager, scrollToPosition scrolls only as far as needed to make the item
        // fully visible.
        scrollToPositionWithOffset(position, 0);
    }

    void scrollToPositionWithOffset(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        requestLayout();
    }

    public int getChildAdapterPosition(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        boolean bound = child.getParent() == this && params instanceof LayoutParams;
        return bound ? ((LayoutParams) params).holder.position : -1;
    }

    @Override
    public void scrollBy(int x, int y) {
        int target = Math.max(0, Math.min(scrollOffset + y, maxScrollOffset()));
        int delta = target - scrollOffset;
        if (delta == 0) {
            return;
        }
        scrollOffset = target;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(-delta);
        }
        invalidate();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? scrollOffset > 0 : scrollOffset < maxScrollOffset();
    }

    /** Scrolled position as (first item at least partly shown, its start's distance above the top padding). */
    int[] anchor() {
        if (pendingPosition >= 0) {
            return new int[] {pendingPosition, pendingOffset};
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && itemEnd(child) > getPaddingTop()) {
                return new int[] {getChildAdapterPosition(child), itemStart(child) - getPaddingTop()};
            }
        }
        return new int[] {0, 0};
    }

    /**
     * Every adapter item gets a bound child view on each change, whether it is on screen or not,
     * and every holder is bound again; the real RecyclerView creates and binds only the items in
     * view and recycles the rest.
     */
    private void bindAll() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        state.itemCount = count;
        List<ViewHolder> spare = new ArrayList<>(holders);
        List<ViewHolder> bound = new ArrayList<>();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = null;
            if (position < holders.size() && holders.get(position).itemViewType == type
                    && spare.remove(holders.get(position))) {
                holder = holders.get(position);
            }
            for (int i = 0; holder == null && i < spare.size(); i++) {
                if (spare.get(i).itemViewType == type) {
                    holder = spare.remove(i);
                }
            }
            if (holder == null) {
                holder = createHolder(type);
            }
            holder.position = position;
            bound.add(holder);
        }
        detachAllViewsFromParent();
        for (ViewHolder holder : spare) {
            holder.position = -1;
            removeDetachedView(holder.itemView, false);
        }
        for (ViewHolder holder : bound) {
            if (holders.contains(holder)) {
                attachViewToParent(holder.itemView, -1, holder.itemView.getLayoutParams());
            } else {
                addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams(), true);
            }
        }
        holders.clear();
        holders.addAll(bound);
        for (ViewHolder holder : bound) {
            bindHolder(holder);
        }
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private ViewHolder createHolder(int type) {
        ViewHolder holder = ((Adapter<ViewHolder>) adapter).onCreateViewHolder(this, type);
        holder.itemViewType = type;
        ViewGroup.LayoutParams given = holder.itemView.getLayoutParams();
        LayoutParams params = given == null ? generateDefaultLayoutParams() : generateLayoutParams(given);
        params.holder = holder;
        holder.itemView.setLayoutParams(params);
        return holder;
    }

    @SuppressWarnings("unchecked")
    private void bindHolder(ViewHolder holder) {
        ((Adapter<ViewHolder>) adapter).onBindViewHolder(holder, holder.position);
    }

    private int itemStart(View child) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        return child.getTop() - params.topMargin - params.insets.top;
    }

    private int itemEnd(View child) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        return child.getBottom() + params.bottomMargin + params.insets.bottom;
    }

    private int itemHeight(View child) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + params.topMargin + params.bottomMargin
                + params.insets.top + params.insets.bottom;
    }

    private int contentHeight() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                height += itemHeight(getChildAt(i));
            }
        }
        return height;
    }

    private int maxScrollOffset() {
        return Math.max(0, contentHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layoutManager == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        // Children are stacked as a vertical list whatever LayoutManager is set; the real
        // RecyclerView hands measuring and layout over to the LayoutManager.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.insets.setEmpty();
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, child, this, state);
                params.insets.left += offsets.left;
                params.insets.top += offsets.top;
                params.insets.right += offsets.right;
                params.insets.bottom += offsets.bottom;
            }
            int horizontal = getPaddingLeft() + getPaddingRight() + params.leftMargin + params.rightMargin
                    + params.insets.left + params.insets.right;
            int vertical = params.topMargin + params.bottomMargin + params.insets.top + params.insets.bottom;
            child.measure(getChildMeasureSpec(widthSpec, horizontal, params.width),
                    getChildMeasureSpec(unspecified, vertical, params.height));
            width = Math.max(width, child.getMeasuredWidth() + horizontal);
            height += child.getMeasuredHeight() + vertical;
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()),
                        heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (layoutManager == null) {
            return;
        }
        if (pendingPosition >= 0) {
            int start = 0;
            for (int i = 0; i < Math.min(pendingPosition, getChildCount()); i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    start += itemHeight(getChildAt(i));
                }
            }
            scrollOffset = start - pendingOffset;
            pendingPosition = -1;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset()));
        int y = getPaddingTop() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int x = getPaddingLeft() + params.leftMargin + params.insets.left;
            y += params.topMargin + params.insets.top;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + params.bottomMargin + params.insets.bottom;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(canvas, this, state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackDrag(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        return true;
    }

    private void trackDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop
                        && canScrollVertically(event.getY() < downY ? 1 : -1)) {
                    dragging = true;
                    lastY = event.getY();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollBy(0, Math.round(lastY - event.getY()));
                    lastY = event.getY();
                }
                break;
            // Lifting the finger ends the drag at once; the real RecyclerView goes on with a fling
            // at the release velocity.
            default:
                dragging = false;
                break;
        }
    }

    /**
     * No onSaveInstanceState is overridden, so this view never collects or restores the
     * LayoutManager's state; the real RecyclerView saves it with its own state, which keeps the
     * scroll position across recreation.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Item views without layout params fill the width here; the real LinearLayoutManager's
        // default params wrap content in both directions.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        final Rect insets = new Rect();
        ViewHolder holder;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = observers.size() - 1; i >= 0; i--) {
                observers.get(i).onChanged();
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public Parcelable onSaveInstanceState() {
            return null;
        }

        public void onRestoreInstanceState(Parcelable state) {
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }
}
