/*
 * Handles the product-detail response for the detail screen and pushes its contents into that
 * screen. On failure it prints the exception, hides the loading indicator and shows a toast. A
 * null response is ignored. A ret of 1 stores the product on the activity and then renders the
 * journey, the info, the tags, the HTML sections and the date calendar, in that order. Any other
 * ret shows the server message and hides the loading indicator.
 */
package com.lanvebex.lvcheng.product.view;

import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.order.model.Trip;
import com.lanvebex.lvcheng.product.model.JsonProDetailModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class DetailDataCallback extends DetailActivity.DetailResponseParser{
	 final DetailActivity activity;

	    DetailDataCallback(DetailActivity atv) {
	        // The parent class is an inner class of DetailActivity, so its constructor needs an
	        // enclosing instance, and atv.super() supplies the activity for it.
	        atv.super();
	        this.activity = atv;
	    }

		@Override
		public void onFailure(okhttp3.Call call, Exception exception) {
			exception.printStackTrace();
			activity.hideLoading();
			ToastUtils.show("请求失败");
		}

		@Override
		public void onSuccess(JsonProDetailModel response) {
			if (response != null) {
				LogUtils.i(response.toString());
				if (response.ret == 1) {
					LogUtils.i(response.data.toString());
					// The product is stored before the show calls, because they and every later
					// step read it back through activity.product.
					activity.product = response.data;
					activity.showJourney(activity.product.getJourney());
					activity.showProductInfo(response);

					// Tags come from the comma-separated service flag, and a null flag shows no
					// tags.
					if(activity.product.getService_flag() != null)
						activity.showTags(activity.product.getService_flag().split(","));
					//预定须知
					activity.webView_notice.loadDataWithBaseURL(null,
							activity.selfAdapterIMG(activity.product.getRestriction_txt()),
							"text/html",
							"utf-8", null);

					//不含费用
					activity.webView_price_no.loadDataWithBaseURL(null,
							activity.selfAdapterIMG(activity.product.getCostuninclude_txt()),
							"text/html",
							"utf-8",null);
					//含含费用
					activity.webView_price_have.loadDataWithBaseURL(null,
							activity.selfAdapterIMG(activity.product.getCostinclude_txt()),
							"text/html",
							"utf-8"	,null);

					//详细介绍
					activity.webView_detail.loadDataWithBaseURL(null,
							activity.selfAdapterIMG(activity.product.getRecommend()),
							"text/html"	,"utf-8",null);

					// cruise products have a single departure date
					if(activity.product.getCategory() == 2){
						// Category 2 gets a one-entry calendar built here: the departure date maps
						// to a single Trip, with the product price passed for both price
						// arguments.
						LinkedHashMap<String, List<Trip>> map=new LinkedHashMap<>();
						String outDate=activity.product.getCruiseSetOutDate();
						Trip trip=new Trip(outDate,activity.product.getPrice(),activity.product.getPrice());
						List<Trip> tripL=new ArrayList<>();
						tripL.add(trip);
						map.put(outDate,tripL);
						activity.product.setCalendarData(map);
					}

					if ( activity.product.getCalendarData()!= null) {

						activity.setDate(activity.handleData(activity.product.getCalendarData()));
					}

				} else {
					ToastUtils.show(response.msg);
					activity.hideLoading();
				}

			}
		}

}
