// Stand-in for Material's TabLayout: a row of equal tabs, one per page title of a ViewPager; the selected tab is underlined and follows the pager both ways.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A LinearLayout of equal-width tabs with no scrolling, unlike Material's TabLayout, which is a
 * HorizontalScrollView and can scroll its tabs.
 */
public class TabLayout extends LinearLayout {
    private final Paint indicatorPaint = new Paint();
    private final float density;
    private final DataSetObserver titlesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            addTabs();
        }
    };
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int selectedTab = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(titlesObserver);
            observedAdapter = null;
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(position -> {
                if (this.viewPager == viewPager) {
                    selectTab(position);
                }
            });
            // Only the adapter set at this call is observed; Material also follows a later
            // setAdapter on the pager.
            observedAdapter = viewPager.getAdapter();
            if (observedAdapter != null) {
                observedAdapter.registerDataSetObserver(titlesObserver);
            }
        }
        addTabs();
    }

    private void addTabs() {
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setAllCaps(true);
            tab.setGravity(Gravity.CENTER);
            tab.setMinHeight(Math.round(48 * density));
            tab.setPadding(Math.round(12 * density), 0, Math.round(12 * density), 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        selectTab(count == 0 ? -1 : viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        selectedTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedTab >= 0 && selectedTab < getChildCount()) {
            TextView tab = (TextView) getChildAt(selectedTab);
            indicatorPaint.setColor(tab.getCurrentTextColor());
            // The underline jumps straight to the selected tab, while Material slides it as the
            // pager scrolls.
            canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
