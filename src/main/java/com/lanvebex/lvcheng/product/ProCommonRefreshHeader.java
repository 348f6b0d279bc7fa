/*
 * Custom pull-to-refresh header for the andview refresh view that shows a still frame matching the
 * drag distance and plays an animation while refreshing. While pulling, onHeaderMove maps the
 * offset to one of 31 frames; onStateRefreshing swaps in refresh_loading_view and starts it as an
 * AnimationDrawable, and onStateFinish stops that same drawable. Its height is fixed at 45dp
 * through onMeasure, and getHeaderHeight reports that measured height back to the library.
 */
package com.lanvebex.lvcheng.product;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.DensityUtils;
import com.lanvebex.lvcheng.common.utils.LogUtils;

public class ProCommonRefreshHeader extends ImageView implements IHeaderCallBack {

    /**
     * Assigned in onStateRefreshing and stopped in onStateFinish, so finish expects a refreshing
     * state to have come first.
     */
    AnimationDrawable animationDrawable;
    /**
     * Highest frame index shown during the current drag; it only grows until the offset returns to
     * zero.
     */
    int currentFrame;
    /**
     * Drag frames in order; index n is drawn once the header has been pulled at least 5 times n
     * pixels.
     */
    int[] frameIds = {
            R.drawable.refresh_1,
            R.drawable.refresh_2,
            R.drawable.refresh_3,
            R.drawable.refresh_4,
            R.drawable.refresh_5,
            R.drawable.refresh_6,
            R.drawable.refresh_7,
            R.drawable.refresh_8,
            R.drawable.refresh_9,
            R.drawable.refresh_10,
            R.drawable.refresh_11,
            R.drawable.refresh_12,
            R.drawable.refresh_13,
            R.drawable.refresh_14,
            R.drawable.refresh_15,
            R.drawable.refresh_16,
            R.drawable.refresh_17,
            R.drawable.refresh_18,
            R.drawable.refresh_19,
            R.drawable.refresh_20,
            R.drawable.refresh_21,
            R.drawable.refresh_22,
            R.drawable.refresh_23,
            R.drawable.refresh_24,
            R.drawable.refresh_25,
            R.drawable.refresh_26,
            R.drawable.refresh_27,
            R.drawable.refresh_28,
            R.drawable.refresh_29,
            R.drawable.refresh_30,
            R.drawable.refresh_31,
    };

    /**
     * Fixed header height in pixels, 45dp converted for the screen density, applied in onMeasure.
     */
    int headerHeight = 0;

    public ProCommonRefreshHeader(Context context) {
        super(context);
        // 头部高度
        setImageResource(R.drawable.refresh_loading_view);
        headerHeight = DensityUtils.dp2px(context, 45.0F);
        // CENTER_CROP scales each frame to fill the fixed-height strip, cropping whatever
        // overflows it.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateNormal() {
        LogUtils.verbose("normal");
        // Returns to refresh_loading_view, the same drawable the constructor and the refreshing
        // state use.
        setImageResource(R.drawable.refresh_loading_view);
    }

    @Override
    public void onStateReady() {
        LogUtils.verbose("ready");
    }

    @Override
    public void onStateRefreshing() {
        LogUtils.verbose("ing");
        setImageResource(R.drawable.refresh_loading_view);
        // The cast requires refresh_loading_view to be an animation drawable; any other drawable
        // type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onStateFinish() {
        LogUtils.verbose("finish");
        animationDrawable.stop();
    }

    /**
     * The last refresh time is not displayed by this header.
     */
    @Override
    public void setRefreshTime(long lastRefreshTime) {

    }

    @Override
    public void onHeaderMove(double fraction, int offsetY, int headerHeight) {
        LogUtils.verbose("offset:" + fraction + " offsetY:" + offsetY + " deltay:" + headerHeight);

        // A zero offset means the header is fully closed, so the frame counter restarts for the
        // next drag.
        if (offsetY == 0) {
            currentFrame = 0;
        }

        // Frames only move forward: pushing back up without reaching 0 keeps the last frame.
        // Example: offsetY 37 gives 37/5 = 7 and shows refresh_8; offsetY 200 gives 40, above the
        // last index 30, so refresh_31 is shown.
        if (currentFrame < (offsetY / 5)) {
            currentFrame = offsetY / 5;
            if (currentFrame > frameIds.length - 1 || currentFrame < 0) {
                currentFrame = frameIds.length - 1;
            }
            setImageResource(frameIds[currentFrame]);
        }
    }

    @Override
    public int getHeaderHeight() {
        // Reports the measured height, which onMeasure pins to headerHeight, not the headerHeight
        // parameter passed into onHeaderMove.
        return getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec size; height ignores the spec and uses headerHeight.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), headerHeight);
    }
}
