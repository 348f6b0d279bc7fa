/*
 * Handles the top-level destination response: on ret 1 it keeps the model on the fragment, appends
 * each entry's name to regionNames and asks the fragment to build the region buttons; other ret
 * values show the message as a toast.
 */
package com.lanvebex.lvcheng.destination;

import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.destination.view.model.DestinationMainListModel;
import com.lanvebex.lvcheng.destination.view.model.JsDestinationMainModel;

import okhttp3.Call;

class ParentDestsCallback extends DestinationFragment.ParentDestsParser {

    final DestinationFragment fragment;
    ParentDestsCallback(DestinationFragment fragment){
        // ParentDestsParser is an inner class, so the fragment is passed as its enclosing
        // instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(JsDestinationMainModel response) {
        if (response != null) {
            if (response.ret == 1) {

                fragment.mainModel = response;

                // Names are added in data order, so a button's index tag maps back to the right
                // entry.
                for (DestinationMainListModel md : fragment.mainModel.data) {
                    fragment.regionNames.add(md.name);
                }

                fragment.showRegions(fragment.regionNames);

            } else {
                ToastUtils.show(response.msg);
            }
        }
    }
}
