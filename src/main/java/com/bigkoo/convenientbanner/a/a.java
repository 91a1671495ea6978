package com.bigkoo.convenientbanner.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.R;
import com.bigkoo.convenientbanner.b.b;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

public class a<T> extends PagerAdapter {
    protected com.bigkoo.convenientbanner.b.a b;
    protected List<T> a_4;
    private boolean c = true;//是否可以无限循环
    private final int e = 300;
    private CBLoopViewPager d;

    public a(com.bigkoo.convenientbanner.b.a holderCreator, List<T> dataList) {
        this.b = holderCreator;
        this.a_4 = dataList;
    }

    /**
     * @return 真实位置
     */
    public int b(int position) {
        int realCount = d();
        if (realCount == 0)
            return 0;
        return position % realCount;
    }

    @Override
    public int getCount() {
        return c ? d() * e : d();
    }

    public int d() {
        return a_4 == null ? 0 : a_4.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = a(b(position), null, container);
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

    public void a(boolean canLoop) {
        this.c = canLoop;
    }

    public View a(int position, View convertView, ViewGroup container) {
        b holder = null;
        if (convertView == null) {
            holder = (b) b.createHolder();
            convertView = holder.createView(container.getContext());
            convertView.setTag(R.id.cb_item_tag, holder);
        } else {
            holder = (b) convertView.getTag(R.id.cb_item_tag);
        }
        if (a_4 == null || a_4.isEmpty()) return convertView;
        holder.UpdateUI(container.getContext(), position, a_4.get(position));
        return convertView;
    }

    public void a(CBLoopViewPager viewPager) {
        this.d = viewPager;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        int position = d.getCurrentItem();
        if (position == 0) {
            position = d.getFristItem();
        } else if (position == getCount() - 1) {
            position = d.getLastItem();
        }
        try {
            d.setCurrentItem(position, false);
        } catch (IllegalStateException e) {
        }
    }
}
