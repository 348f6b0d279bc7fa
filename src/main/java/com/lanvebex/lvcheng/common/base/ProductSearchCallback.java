/*
 * Handles the response to a product search made from WebViewActivity. A failure is printed and
 * reported to the activity. A response with ret 1 opens the product list when data has items, or
 * the no-result screen when it is null or empty. Any other ret shows the server's msg as a toast.
 */
package com.lanvebex.lvcheng.common.base;

import android.content.Intent;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.product.ProCommonActivity;
import com.lanvebex.lvcheng.product.SearchNoResultActivity;
import com.lanvebex.lvcheng.product.model.JsonProModel;

import okhttp3.Call;

class ProductSearchCallback extends WebViewActivity.ProModelCallback
{
	final WebViewActivity activity;
	final String departure;
	final String specialName;
	final String modelNum;
	
	ProductSearchCallback(WebViewActivity activity, String departure, String specialName, String modelNum)
	{
		// ProModelCallback is an inner class of WebViewActivity, so its constructor needs the
		// enclosing instance given through this qualified super call.
		activity.super();
		this.activity = activity;
		this.departure = departure;
		this.specialName = specialName;
		this.modelNum = modelNum;
	}
	
	@Override
	public void onFailure(Call call, Exception exception)
	{
		exception.printStackTrace();
		this.activity.onRequestFailed();
	}

	@Override
	public void onSuccess(JsonProModel model)
	{
		// A null model is ignored: nothing is shown and the activity is not told.
		if (model != null)
		{
			LogUtils.log(model.toString());
			if (model.ret == 1)
			{
				if(model.data!=null&&model.data.size()!=0){
					// 跳转到产品列表界面
					Intent intent = new Intent(activity, ProCommonActivity.class);
					intent.putExtra("departure", departure);
					intent.putExtra("specialName", specialName);
					intent.putExtra("modelNum", modelNum);
					// The model already fetched is sent to the list screen together with the three
					// search parameters.
					intent.putExtra("model", model);
					activity.startActivity(intent);
					
				}else{
					Intent intent = new Intent(activity,
							SearchNoResultActivity.class);
					activity.startActivity(intent);
				}
				
			} else {
				ToastUtils.show(model.msg);
			}
		}
	}
}
