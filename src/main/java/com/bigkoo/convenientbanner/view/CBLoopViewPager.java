package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.a.a;

public class CBLoopViewPager extends ViewPager {
    private a mAdapter;
    private boolean canLoop;

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a adapter, boolean canLoop) {
        this.canLoop = canLoop;
        mAdapter = adapter;
        mAdapter.a(canLoop);
        mAdapter.a(this);
        super.setAdapter(mAdapter);
        setCurrentItem(getFristItem(), false);
    }

    public int getFristItem() {
        return canLoop ? mAdapter.d() : 0;
    }

    public int getLastItem() {
        return mAdapter.d() - 1;
    }

    //外部监听只收到真实位置
    @Override
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(mAdapter.b(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(mAdapter.b(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
