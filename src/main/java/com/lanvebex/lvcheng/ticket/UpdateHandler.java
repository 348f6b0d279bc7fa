/*
 * On message 1 from the price callback, hides the owner's loading indicator and binds the parsed
 * price groups to the list.
 */
package com.lanvebex.lvcheng.ticket;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.hideLoading();
                owner.bindPriceGroups();
        }
    }
    UpdateHandler(TicketPriceFragment owner) {
        super();
        this.owner = owner;
    }

    final TicketPriceFragment owner;
    
    
}
