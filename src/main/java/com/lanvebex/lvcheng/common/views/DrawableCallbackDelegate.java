/*
 * Callback for a drawable held inside the CircularProgressDrawable that relays its invalidate,
 * schedule and unschedule requests to the ring drawable itself.
 */
package com.lanvebex.lvcheng.common.views;

import android.graphics.drawable.Drawable;

/**
 * The who argument is ignored; every request acts on the ring drawable.
 */
class DrawableCallbackDelegate implements Drawable.Callback {
    final CircularProgressDrawable ringDrawable;

    DrawableCallbackDelegate(CircularProgressDrawable ringDrawable) {
        this.ringDrawable = ringDrawable;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        this.ringDrawable.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.ringDrawable.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.ringDrawable.unscheduleSelf(what);
    }
}
