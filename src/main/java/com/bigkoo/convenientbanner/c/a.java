package com.bigkoo.convenientbanner.c;

import android.support.v4.j.az;
import android.widget.ImageView;

import java.util.ArrayList;

public class a implements az.f {
    private ArrayList<ImageView> a;
    private int[] b;
    private az.f c;

    public a(ArrayList<ImageView> indicatorsViews, int[] resId) {
        this.a = indicatorsViews;
        this.b = resId;
    }

    @Override
    public void b(int position) {//pagerview监听
        if (c != null)
            c.b(position);
    }

    @Override
    public void a(int position, float positionOffset,
                  int positionOffsetPixels) {
        if (c != null)
            c.a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void a(int position) {
        for (int i = 0; i < a.size(); i++) {
            a.get(position).setImageResource(b[1]);
            if (position != i)
                a.get(i).setImageResource(b[0]);
        }
        if (c != null)
            c.a(position);
    }

    public void a(az.f listener) {
        this.c = listener;
    }

}
