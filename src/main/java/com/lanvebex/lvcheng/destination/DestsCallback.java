/*
 * Receives the parsed sub-destination response: when ret is 1 the data goes to the fragment's
 * child DestinationMainFragment, otherwise the server message is shown as a toast.
 */
package com.lanvebex.lvcheng.destination;

import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.destination.view.model.JsonDestinationModel;

import okhttp3.Call;

class DestsCallback extends DestinationFragment.DestsParser{
    final DestinationFragment fragment;
    DestsCallback(DestinationFragment fragment){
        // DestsParser is an inner class, so its enclosing instance is supplied through
        // fragment.super().
        fragment.super();
        this.fragment = fragment;
    }
    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(JsonDestinationModel response) {
        if (response != null) {
            if (response.ret == 1) {

                fragment.mainFragment.showDestination(response.data);
            } else {
                ToastUtils.show(response.msg);
            }
        }
    }
}
