/*
 * Serves a fixed list of prebuilt page views to a ViewPager and uses each view itself as its page
 * key, so isViewFromObject compares identity.
 */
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
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        try
        {
            // A page view may still sit in another parent, such as the wrapper it was inflated in;
            // that parent is emptied first because a view that has a parent cannot be added again.
            ViewGroup viewGroup = (ViewGroup) pageViews.get(position).getParent();
            if (null != viewGroup) {
                viewGroup.removeAllViews();
            }
            ((ViewPager) container).addView(pageViews.get(position), 0);
        }
        catch (Exception e)
        {
            // Failures are only printed, and the view is returned anyway.
            e.printStackTrace();
        }
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Removes the same view that instantiateItem added; errors are printed and ignored.
        try {
            ((ViewPager) container).removeView(pageViews.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
