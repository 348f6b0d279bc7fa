/*
 * Footer view for XRefreshView that switches between a loading indicator, a status hint and a
 * clickable prompt as the library reports load-more states. The three child views come from
 * my_load_footer, inflated into this layout. The whole block is shown or hidden by collapsing
 * footerContent's height to zero rather than changing its visibility, and footerVisible records
 * that state for isShowing.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.views.LoadingView;

public class RefreshFooterView extends LinearLayout implements IFooterCallBack {
    private Context context;
    private View footerContent;
    private TextView hintText;
    private LoadingView loadingView;
    private TextView clickText;
    private RecyclerView recyclerView;
    private boolean footerVisible = false;

    public RefreshFooterView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout and returns this view itself, so
        // moveLayout is the footer.
        ViewGroup moveLayout = (ViewGroup)LayoutInflater.from(this.context).inflate(R.layout.my_load_footer, this);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        moveLayout.setLayoutParams(lp);
        footerContent = moveLayout.findViewById(R.id.xrefreshview_footer_content);
        loadingView = (LoadingView)moveLayout.findViewById(R.id.xrefreshview_footer_progressbar);
        hintText = (TextView)moveLayout.findViewById(R.id.xrefreshview_footer_hint_textview);
        clickText = (TextView)moveLayout.findViewById(R.id.xrefreshview_footer_click_textview);
    }

    @Override
    public int getFooterHeight() {
        // Returns the measured height, which is 0 until the view has been measured.
        return getMeasuredHeight();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void callWhenNotAutoLoadMore(XRefreshView refreshView) {
        if(recyclerView != null) {
            show(com.andview.refreshview.utils.Utils.isRecyclerViewFullscreen(recyclerView));
        }

        clickText.setText(R.string.xrefreshview_footer_hint_click);
        clickText.setOnClickListener(new FooterClickListener(this, refreshView));
    }

    @Override
    public void onStateReady() {
        hintText.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        clickText.setVisibility(VISIBLE);
        clickText.setText(R.string.xrefreshview_footer_hint_click);
    }

    @Override
    public void onStateRefreshing() {
        hintText.setVisibility(VISIBLE);
        hintText.setText("努力加载中");
        loadingView.setVisibility(VISIBLE);
        clickText.setVisibility(GONE);
        // The refreshing state forces the footer open even if it had been collapsed.
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        hintText.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        clickText.setVisibility(VISIBLE);
        clickText.setText(R.string.xrefreshview_footer_hint_release);
    }

    @Override
    public void onStateFinish(boolean success) {
        if(success) {
            hintText.setText(R.string.xrefreshview_footer_hint_normal);
        } else {
            hintText.setText(R.string.xrefreshview_footer_hint_fail);
        }

        hintText.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        clickText.setVisibility(GONE);
    }

    @Override
    public void onStateComplete() {
        hintText.setText(R.string.xrefreshview_footer_hint_complete);
        hintText.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        show(true);
    }

    @Override
    public void show(boolean show) {
        footerVisible = show;
        LayoutParams layoutParams = (LayoutParams)footerContent.getLayoutParams();
        layoutParams.height = show ? LayoutParams.WRAP_CONTENT: 0;
        footerContent.setLayoutParams(layoutParams);
    }

    @Override
    public boolean isShowing() {
        return footerVisible;
    }
}
