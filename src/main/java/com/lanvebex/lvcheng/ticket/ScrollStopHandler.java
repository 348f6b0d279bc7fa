/*
 * Detects when a scroll view stops by polling its vertical offset with self-posted messages,
 * refreshing the owner's title alpha on every poll. Touch and collapse listeners start the loop by
 * posting owner.scrollMessage with the view as object.
 */
package com.lanvebex.lvcheng.ticket;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvebex.lvcheng.common.utils.LogUtils;

/**
 * 用于监听滑动停止时的处理
 */
class ScrollStopHandler extends Handler {
    /**
     * 处理持续响应窗体的滚动
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View scrollView = (View) msg.obj;
        if (msg.what == owner.scrollMessage) {
            // Equal offsets between two polls mean scrolling stopped; a what-4 message then
            // applies one last alpha update 500 ms later.
            if (owner.lastY == scrollView.getScrollY()) {
                LogUtils.log("lvcheng view", "stop");
                owner.updateTitleAlpha();
                //发送滚动停止消息
                owner.scrollHandler.sendMessageDelayed(owner.scrollHandler.obtainMessage(4, scrollView), 500);
            } else {
                LogUtils.log("lvcheng view", "move");
                // Still moving: poll again after 1 ms and keep the new offset as the baseline.
                owner.scrollHandler.sendMessageDelayed(owner.scrollHandler.obtainMessage(owner.scrollMessage, scrollView), 1);
                owner.lastY = scrollView.getScrollY();
                owner.updateTitleAlpha();
            }
        } else if (msg.what == 4) {
            owner.updateTitleAlpha();
        }

    }
    ScrollStopHandler(TicketPriceFragment owner) {
        super();
        this.owner = owner;
    }

    final TicketPriceFragment owner;
    
}
