/*
 * A tab made of an icon and a label inflated into this LinearLayout, holding its own checked
 * state. Every state change goes through setChecked, which refreshes drawable state, passes the
 * state to any Checkable direct children, recolors icon and label, swaps the inner llt_hot
 * container's background and then tells the single listener. A click on llt_hot can only check the
 * tab; unchecking needs toggle or setChecked(false) from code.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CheckableTab extends LinearLayout implements View.OnClickListener, Checkable {

    ImageView imageView;
    TextView textView;

    /**
     * Starts false, so setChecked(false) before any check does nothing and the layout's own colors
     * and background stay until the first check.
     */
    private boolean checked = false;
    OnTabCheckedListener listener;

    /**
     * Holds one listener; a later call replaces it and null turns notification off.
     */
    public void setOnCheckedChangeLisner(OnTabCheckedListener lisnter) {
        this.listener = lisnter;
    }
    private void notifyCheckedChanged(boolean checked) {
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
    }
    public CheckableTab(Context context) {
        super(context);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.place_hot_item, this);

        imageView = (ImageView) findViewById(R.id.iv_item);
        textView = (TextView) findViewById(R.id.tv_item);

        // The click handler is set on the inner container, not on this view, so onClick only sees
        // that container's clicks.
        findViewById(R.id.llt_hot).setOnClickListener(this);
    }

    public CheckableTab(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.place_hot_item, this);

        imageView = (ImageView) findViewById(R.id.iv_item);
        textView = (TextView) findViewById(R.id.tv_item);

        findViewById(R.id.llt_hot).setOnClickListener(this);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
    /**
     * Loads the URL asynchronously through the shared ImageLoader with the common display options.
     */
    public void setImageResource(String url) {
         ImageLoader.getInstance().displayImage(url,imageView,ImageOptions.getOptions());

    }

    public void setTextViewText(String text) {
        textView.setText(text);
    }

    public void toggle() {

        this.setChecked(!this.checked);

    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Because it acts only on a real change, repeated calls with the same value do not notify
        // the listener again.
        if (this.checked != checked) {

            this.checked = checked;
            refreshDrawableState();
            int count = getChildCount();
            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);
                if (child instanceof Checkable) {
                    ((Checkable) child).setChecked(checked);
                }
            }
            if(this.checked){
                imageView.setColorFilter(Color.parseColor("#00abec"));
                textView.setTextColor(Color.parseColor("#00abec"));
                findViewById(R.id.llt_hot).setBackgroundResource(R.drawable.line);
                // Padding is reset after each background swap so that any padding a background
                // drawable carries does not shift the content.
                findViewById(R.id.llt_hot).setPadding(0,0,0,0);
            }else {
                imageView.setColorFilter(null);
                textView.setTextColor(Color.parseColor("#646464"));
                findViewById(R.id.llt_hot).setBackgroundResource(R.drawable.line_normal);
                findViewById(R.id.llt_hot).setPadding(0,0,0,0);
            }
            notifyCheckedChanged(this.checked);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_hot:
                // A click on a checked tab leaves it checked and fires no callback.
                if(!this.checked){
                    this.setChecked(!this.checked);
                }
                break;
        }
    }

    public interface OnTabCheckedListener {
        void onCheckedChanged(boolean isChecked);
    }
}
