/*
 * Handles the tag data response: on ret 1 it stores model.data as tagsData, sets up the type
 * button from the current productType, and builds the top tabs from topList; otherwise it toasts
 * model.msg. The type lookup walks typeList for the first tag whose type equals productType and
 * copies its name and icon to the button and typeName. A failure is only printed, leaving tagsData
 * as it was.
 */
package com.lanvebex.lvcheng.product;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.product.model.JsonProTagsModel;
import com.lanvebex.lvcheng.product.model.ProTagsModel;

class ProCommonTagsCallback extends ProCommonActivity.ProCommonTagsCallbackBase {
    final ProCommonActivity activity;

    ProCommonTagsCallback(ProCommonActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess(JsonProTagsModel model) {
        if (model != null) {
            LogUtils.debug(model.toString());

            if (model.ret == 1) {
                // Replaced wholesale; the filter popup listeners read departList, destList and
                // typeList from this object.
                activity.tagsData = model.data;

                if (activity.productType != -1) {
                    boolean isFine = false;
                    ProTagsModel fineModel = null;
                    // First match wins; if no type tag matches, the button keeps its current text
                    // and icon and typeName is unchanged.
                    for (ProTagsModel typeTag : activity.tagsData.typeList) {
                        if (activity.productType == typeTag.getType()) {
                            isFine = true;
                            fineModel = typeTag;
                            break;
                        }
                    }

                    if (isFine) {
                        activity.typeButton.setText(fineModel.getName());
                        activity.typeButton.setCompoundDrawablesWithIntrinsicBounds(0, activity.getTypeIcon(activity.productType), 0, 0);
                        activity.typeName = fineModel.getName();
                    }
                } else {
                    // With productType -1 only the text is set; the icon and typeName are left
                    // untouched.
                    activity.typeButton.setText("全部");
                }

                // 初始化顶部的导航
                activity.initTopTabs(activity.tagsData.topList);

            } else {
                ToastUtils.show(model.msg);
            }

        }

    }
}
