/*
 * Shows a list of product tags as swipeable pages, each a four-column grid of up to pageSize tags,
 * with a row of dot indicators below. Setup runs in a fixed order: initViews inflates the pager
 * and dots row, initDots counts pages and creates dots, and buildPages makes one grid per page for
 * a TagPagerAdapter. The selected page index in currentDot is shared with ItemClickListener, which
 * turns a grid position back into a tag and reports its type and name through dispatchCateClick.
 */
package com.lanvebex.lvcheng.common.views.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.views.MyViewPager;
import com.lanvebex.lvcheng.common.views.ScrollGridview;
import com.lanvebex.lvcheng.common.views.gallery.adapter.TagGridAdapter;
import com.lanvebex.lvcheng.common.views.gallery.adapter.TagPagerAdapter;
import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.ArrayList;
import java.util.List;

public class CateAdapter extends LinearLayout {

    /**
     * Stays null until setOnCateItemClickLisner is called; until then clicks are dropped.
     */
    CateItemListener clickListener;

    public final static String TAG = "GridViewGallery";

    /**
     * Tags per page; with four grid columns the default 8 fills two rows.
     */
    int pageSize = 8;

    List<HomeModel.ProductTagEntity> tags;

    private MyViewPager viewPager;
    private int pageCount;
    private ImageView[] dots;
    /**
     * Index of the selected page, kept current by setCurDot; ItemClickListener multiplies it by
     * pageSize to find the visible page's first tag.
     */
    int currentDot;
    private LinearLayout dotsLayout;
    private List<View> pageViews;

    private Context context;

    /**
     * Leaves tags null and only inflates the layout, so pages and dots appear once setTags
     * supplies a list.
     */
    public CateAdapter(Context context, AttributeSet atts) {
        super(context, atts);
        this.context = context;
        tags = null;
        initViews();

    }

    /**
     * With a null list nothing is inflated or built.
     */
    public CateAdapter(Context ctx, List<?> tags) {
        super(ctx);
        this.context = ctx;
        this.tags = (List<HomeModel.ProductTagEntity>) tags;
        if (null != tags) {
            initViews();
            initDots();
            buildPages();
        }
    }

    public CateAdapter(Context ctx, List<?> entries, int pageSize) {
        super(ctx);
        this.context = ctx;
        this.tags =  (List<HomeModel.ProductTagEntity>) entries;
        this.pageSize = pageSize;
        initViews();
        initDots();
        buildPages();
    }

    /**
     * Rebuilds dots and pages for the new list, relying on viewPager and dotsLayout already
     * created by initViews in a constructor.
     */
    public void setTags(List<?> tags)
    {
        this.tags = (List<HomeModel.ProductTagEntity>) tags;
        initDots();
        buildPages();
    }

    public void setOnCateItemClickLisner(CateItemListener l){
        clickListener = l;
    }


    final void dispatchCateClick(int type,String cate){
        if(null!=clickListener){
            clickListener.onCateItemClick(type,cate);
        }
    }

    /**
     * Creates a fresh view per page and replaces the pager's adapter, so earlier pages are
     * discarded.
     */
    private void buildPages() {
        pageViews = new ArrayList<View>();
        for (int i = 0; i < pageCount; ++i) {
            View view = createPage(i);
            pageViews.add(view);
        }
        viewPager.setAdapter(new TagPagerAdapter(pageViews));
    }

    private void initViews() {
        View layout = LayoutInflater.from(context).inflate(R.layout.
                channel_activity, null);
        viewPager = (MyViewPager) layout.findViewById(R.id.vPager);
        dotsLayout = (LinearLayout) layout.findViewById(R.id.ll_channel_dots);
        this.addView(layout);
    }

    private void initDots() {
        // Ceiling division: 17 tags with pageSize 8 give 2 + 1 = 3 pages, and 16 give exactly 2.
        // An empty list gives 0 and leaves the dots row untouched.
        pageCount = tags.size() / pageSize
                + (tags.size() % pageSize == 0 ? 0 : 1);
        if (pageCount > 0) {
            dotsLayout.removeAllViews();
            if(1 == pageCount){
                dotsLayout.setVisibility(View.GONE);
            }else if(1 <pageCount){
                dotsLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < pageCount; ++i) {
                    ImageView iv = new ImageView(context);

                    // Each dot is 10 by 10 pixels with 3 pixels on each side, drawn unselected at
                    // first.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
                    layoutParams.setMargins(3, 0, 3, 0);
                    iv.setBackgroundResource(R.mipmap.play_hide);
                    dotsLayout.addView(iv, layoutParams);
                }
            }

        }
        // dots only exist when there is more than one page
        if(pageCount > 1){
            dots = new ImageView[pageCount];
            for (int i = 0; i < pageCount; ++i) {
                // Dots are read back in the order they were added, so dots[i] matches page i.
                dots[i] = (ImageView) dotsLayout.getChildAt(i);
            }

            // Selection restarts at the first page, and the listener that moves the dot on swipes
            // is registered.
            currentDot = 0;
            dots[currentDot].setBackgroundResource(R.mipmap.play_display);
            viewPager.setOnPageChangeListener(new PageChangeListener(CateAdapter.this));
        }
    }

    final void setCurDot(int positon) {
        // Ignores positions outside 0 to pageCount - 1 and the page already selected; otherwise
        // clears every dot and marks only the new one.
        if (positon < 0 || positon > pageCount - 1 || currentDot == positon) {
            return;
        }
        for (int i = 0; i < dots.length; ++i) {
            dots[i].setBackgroundResource(R.mipmap.play_hide);
        }
        dots[positon].setBackgroundResource(R.mipmap.play_display);
        currentDot = positon;
    }

    private View createPage(int index) {
        final LayoutInflater lif = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View wrapView = lif.inflate(R.layout.channel_viewpage_gridview, null);
        ScrollGridview pagedView = (ScrollGridview) wrapView.findViewById(R.id.vp_gv);
        pagedView.setNumColumns(4);

        // The grid adapter gets the whole list and this page's index.
        ListAdapter adapter = new TagGridAdapter(context, tags, index, pageSize);
        pagedView.setAdapter(adapter);
        pagedView.setOnItemClickListener(new ItemClickListener(CateAdapter.this));
        // Returns the grid, which is still a child of its inflated wrapper; TagPagerAdapter
        // detaches it from that parent before adding it to the pager.
        return pagedView;
    }



    public int measureWidth(View pView) {
        pView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        return pView.getMeasuredWidth();
    }

    public int measureHeight(View pView) {
        pView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        return pView.getMeasuredHeight();
    }

    /**
     * Receives the tapped tag's type and name.
     */
    public interface CateItemListener{        void onCateItemClick(int type,String cate);
    }

}
