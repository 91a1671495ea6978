/*
 * Lays a looping image pager and a row of indicator dots over each other in one frame, with the
 * dots along the bottom edge. setPages stores the data and gives the pager a looping adapter built
 * from the holder factory. setPageIndicator must come after it, because it makes one dot per
 * stored item and hooks a listener that moves the focused dot as pages change. Each setter returns
 * the banner so calls can be chained.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends FrameLayout {
    public enum PageIndicatorAlign {CENTER_HORIZONTAL}

    private List mDatas;
    private ArrayList<ImageView> mPointViews = new ArrayList<>();
    private CBLoopViewPager viewPager;
    private LinearLayout loPageTurningPoint;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager gets null attributes, so it takes none of the banner's XML attributes.
        viewPager = new CBLoopViewPager(context, null);
        addView(viewPager);
        loPageTurningPoint = new LinearLayout(context);
        // Added second, so the dot row is drawn over the pager and sits at its bottom edge.
        addView(loPageTurningPoint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public ConvenientBanner setPages(com.bigkoo.convenientbanner.b.CBViewHolderCreator holderCreator, List datas) {
        mDatas = datas;
        // Looping is always on; the adapter reports 300 copies of the list.
        viewPager.setAdapter(new com.bigkoo.convenientbanner.a.CBPageAdapter(holderCreator, datas), true);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            // Index 1 is the focused image and index 0 the plain one; dot 0 starts focused because
            // the pager opens on real item 0.
            pointView.setImageResource(i == 0 ? page_indicatorId[1] : page_indicatorId[0]);
            mPointViews.add(pointView);
            loPageTurningPoint.addView(pointView);
        }
        viewPager.setOnPageChangeListener(new com.bigkoo.convenientbanner.c.CBPageChangeListener(mPointViews, page_indicatorId));
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // Always centers the dots, whatever align is passed; the enum has only that value.
        loPageTurningPoint.setGravity(Gravity.CENTER_HORIZONTAL);
        return this;
    }
}
