package com.lanvebex.lvcheng.common.views.gallery.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TagPagerAdapter extends PagerAdapter {
    private List<View> pageViews;

    public TagPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        try
        {
            ViewGroup viewGroup = (ViewGroup) pageViews.get(arg1).getParent();
            if (null != viewGroup) {
                viewGroup.removeAllViews();
            }
            ((ViewPager) arg0).addView(pageViews.get(arg1), 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return pageViews.get(arg1);
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        try {
            ((ViewPager) arg0).removeView(pageViews.get(arg1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
