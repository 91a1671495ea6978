/*
 * ViewPager that drives the looping adapter. setAdapter links the adapter back to this pager and
 * opens at the start of the second copy of the list. The page-change listener is wrapped so
 * callers get real item indexes rather than virtual ones. It reads mAdapter, so it has to be set
 * after setAdapter.
 */
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.a.CBPageAdapter;

public class CBLoopViewPager extends ViewPager {
    private CBPageAdapter mAdapter;
    private boolean canLoop;

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CBPageAdapter adapter, boolean canLoop) {
        this.canLoop = canLoop;
        mAdapter = adapter;
        mAdapter.setCanLoop(canLoop);
        mAdapter.setViewPager(this);
        super.setAdapter(mAdapter);
        // Example: 3 items with looping on opens at virtual 3, item 0, so there are pages to swipe
        // to on both sides.
        setCurrentItem(getFristItem(), false);
    }

    public int getFristItem() {
        // With looping on the first item is the real count, one full copy in; with it off, 0.
        return canLoop ? mAdapter.getRealCount() : 0;
    }

    public int getLastItem() {
        // Target the adapter snaps to when the pager reaches the last virtual page.
        return mAdapter.getRealCount() - 1;
    }

    @Override
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: with 3 items, virtual 5 is reported as 2.
                listener.onPageScrolled(mAdapter.getRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(mAdapter.getRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
