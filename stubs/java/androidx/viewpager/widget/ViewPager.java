// Stand-in for AndroidX ViewPager: keeps the current page and offscreenPageLimit pages on each side as children, shows the current one, and moves on setCurrentItem or a horizontal swipe.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPager extends ViewGroup {
    private final List<Page> pages = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change only re-clamps the current item and refills pages by position, so
            // pages already built stay even if the adapter's items moved.
            setCurrentItem(currentItem, false);
        }
    };
    private final int touchSlop;
    private PagerAdapter adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;
    private int pageMargin;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            this.adapter.startUpdate(this);
            for (Page page : pages) {
                this.adapter.destroyItem(this, page.position, page.object);
            }
            this.adapter.finishUpdate(this);
            pages.clear();
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
        scrollTo(0, 0);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // In this stub smoothScroll is ignored: every page change jumps at once through scrollTo,
        // where AndroidX animates the scroll.
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null) {
            return;
        }
        int previous = currentItem;
        currentItem = Math.max(0, Math.min(item, adapter.getCount() - 1));
        populate();
        scrollToPage();
        if (currentItem != previous) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(currentItem);
            }
        }
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public int getPageMargin() {
        return pageMargin;
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int first = Math.max(0, currentItem - offscreenPageLimit);
        int last = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
        adapter.startUpdate(this);
        for (Iterator<Page> it = pages.iterator(); it.hasNext();) {
            Page page = it.next();
            if (page.position < first || page.position > last) {
                adapter.destroyItem(this, page.position, page.object);
                it.remove();
            }
        }
        for (int position = first; position <= last; position++) {
            if (pageAt(position) == null) {
                pages.add(new Page(adapter.instantiateItem(this, position), position));
            }
        }
        Page current = pageAt(currentItem);
        if (current != null) {
            adapter.setPrimaryItem(this, currentItem, current.object);
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    private Page pageAt(int position) {
        for (Page page : pages) {
            if (page.position == position) {
                return page;
            }
        }
        return null;
    }

    private int positionOf(View child) {
        for (Page page : pages) {
            if (adapter.isViewFromObject(child, page.object)) {
                return page.position;
            }
        }
        return -1;
    }

    private int clientWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int scrollOf(int position) {
        return position * (clientWidth() + pageMargin);
    }

    private void scrollToPage() {
        scrollTo(scrollOf(currentItem), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position >= 0) {
                int x = getPaddingLeft() + scrollOf(position);
                child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
        if (!dragging) {
            scrollToPage();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackSwipe(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackSwipe(event);
        return adapter != null && adapter.getCount() > 0;
    }

    private void trackSwipe(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    int x = Math.round(scrollOf(currentItem) - dx);
                    scrollTo(Math.max(0, Math.min(x, scrollOf(adapter.getCount() - 1))), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Fling speed is ignored here; for example, with a 900-pixel page a drag past
                    // 300 pixels moves one page and a shorter one snaps back, whereas AndroidX
                    // also weighs velocity.
                    int step = dx < -clientWidth() / 3f ? 1 : dx > clientWidth() / 3f ? -1 : 0;
                    setCurrentItem(currentItem + step);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollToPage();
                break;
            default:
                break;
        }
    }

    /**
     * This stub's listener has only onPageSelected; the AndroidX interface also has onPageScrolled
     * and onPageScrollStateChanged.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private static final class Page {
        final Object object;
        final int position;

        Page(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }
}
