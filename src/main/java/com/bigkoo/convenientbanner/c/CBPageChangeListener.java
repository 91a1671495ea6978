/*
 * Keeps the indicator dots in step with the pager. On each selection the selected dot gets
 * resId[1] and every other dot gets resId[0]. All three events are then passed on to an optional
 * extra listener. The dot list is the one the banner fills.
 */
package com.bigkoo.convenientbanner.c;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

public class CBPageChangeListener implements ViewPager.OnPageChangeListener {
    private ArrayList<ImageView> indicatorsViews;
    private int[] resId;
    private ViewPager.OnPageChangeListener listener;

    public CBPageChangeListener(ArrayList<ImageView> indicatorsViews, int[] resId) {
        this.indicatorsViews = indicatorsViews;
        this.resId = resId;
    }

    @Override
    public void onPageScrollStateChanged(int state) {//pagerview监听
        // The extra listener is optional; when it is null, events stop here.
        if (listener != null)
            listener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
        if (listener != null)
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicatorsViews.size(); i++) {
            // position must be a real index below the dot count; CBLoopViewPager maps virtual
            // positions through getRealPosition before calling.
            indicatorsViews.get(position).setImageResource(resId[1]);
            if (position != i)
                indicatorsViews.get(i).setImageResource(resId[0]);
        }
        if (listener != null)
            listener.onPageSelected(position);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

}
