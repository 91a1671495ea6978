/*
 * Pager adapter that makes a finite list seem endless by reporting 300 times the real count and
 * mapping each virtual position back to a list index by remainder. Pages come from holders made by
 * the creator and are removed when the pager destroys them. After every update it moves the pager
 * off the very first or last virtual slot so swiping can continue. setViewPager must be called
 * before any update; CBLoopViewPager.setAdapter does this.
 */
package com.bigkoo.convenientbanner.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.R;
import com.bigkoo.convenientbanner.b.Holder;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

public class CBPageAdapter<T> extends PagerAdapter {
    protected com.bigkoo.convenientbanner.b.CBViewHolderCreator holderCreator;
    protected List<T> dataList;
    private boolean canLoop = true;//是否可以无限循环
    /**
     * With 3 items and looping on, getCount gives 900 virtual pages.
     */
    private final int MULTIPLE_COUNT = 300;
    private CBLoopViewPager viewPager;

    public CBPageAdapter(com.bigkoo.convenientbanner.b.CBViewHolderCreator holderCreator, List<T> dataList) {
        this.holderCreator = holderCreator;
        this.dataList = dataList;
    }

    /**
     * @return 真实位置
     */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        // An empty or null list maps every position to 0, which avoids taking a remainder by zero.
        if (realCount == 0)
            return 0;
        // Example: 3 items, virtual position 7 gives real index 1.
        return position % realCount;
    }

    @Override
    public int getCount() {
        return canLoop ? getRealCount() * MULTIPLE_COUNT : getRealCount();
    }

    public int getRealCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // convertView is always null here, so every page gets a new view and a new holder.
        View view = getView(getRealPosition(position), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public View getView(int position, View convertView, ViewGroup container) {
        Holder holder = null;
        if (convertView == null) {
            holder = (Holder) holderCreator.createHolder();
            convertView = holder.createView(container.getContext());
            // The holder is kept in the view's tag so a reused view can find it again.
            convertView.setTag(R.id.cb_item_tag, holder);
        } else {
            holder = (Holder) convertView.getTag(R.id.cb_item_tag);
        }
        // With no data the view is returned as created, without UpdateUI.
        if (dataList == null || dataList.isEmpty()) return convertView;
        holder.UpdateUI(container.getContext(), position, dataList.get(position));
        return convertView;
    }

    public void setViewPager(CBLoopViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Example with 3 items: at virtual 0 it jumps to getFristItem, 3, which shows the same
        // item; at 899 it jumps to getLastItem, 2, again the same item. With looping off both
        // jumps land where the pager already is.
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            position = viewPager.getFristItem();
        } else if (position == getCount() - 1) {
            position = viewPager.getLastItem();
        }
        // An IllegalStateException from the pager is ignored, leaving the current item where it
        // was.
        try {
            viewPager.setCurrentItem(position, false);
        } catch (IllegalStateException e) {
        }
    }
}
