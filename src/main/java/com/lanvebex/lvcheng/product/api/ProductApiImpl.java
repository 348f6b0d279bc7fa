/*
 * Sends the product HTTP GET requests through OkHttpUtils and turns their JSON bodies into models
 * with Gson. Each request runs with a wrapper callback that extends one of the inner parser
 * classes here. The library calls parseNetworkResponse to build the model, then the wrapper passes
 * the model, or any error, to the caller's callback. The home parser also stores the raw body in
 * ConfigCacheUtil under the home url.
 */
package com.lanvebex.lvcheng.product.api;

import com.lanvebex.lvcheng.common.utils.ConfigCacheUtil;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.home.bean.JsonHomeModel;
import com.lanvebex.lvcheng.product.model.JsonProModel;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Response;

public class ProductApiImpl implements ProductApi {

    /**
     * Home endpoint; parseHome also uses it as the cache key.
     */
    String url = "http://m.tourapp.example" + "/second/getSecond";

    @Override
    public void loadHome(HomeCallback callback, boolean isFresh, int type) {
        com.zhy.http.okhttp.OkHttpUtils.get()
                .url(url)
                .addParams("type", String.valueOf(type))
                .build()
                .execute(new HomeCallbackWrapper(this, callback));
    }

    @Override
    public void loadProducts(ProductListCallback callback, String name, int pageIndex, int type) {
        LogUtils.log("name=" + name + "&id=" + type + "&pageIndex=" + pageIndex);
        // Requests one page of eight products filtered by tag name and type; pageIndex is passed
        // through as given.
        com.zhy.http.okhttp.OkHttpUtils.get()
                .url("http://m.tourapp.example" + "/second/getProducts")
                .addParams("tagName", name)
                .addParams("type", String.valueOf(type))
                .addParams("pageSize", String.valueOf(8))
                .addParams("pageIndex", String.valueOf(pageIndex))
                .build()
                .execute(new ProductListCallbackWrapper(this, callback));
    }

    public abstract class ProductListParser extends com.zhy.http.okhttp.callback.Callback<JsonProModel> {
        @Override
        public JsonProModel parseNetworkResponse(Response response) throws Exception {
            // The library calls this to build the model that it then hands to onResponse.
            return parseProducts(response);
        }

        public JsonProModel parseProducts(Response response) throws Exception {
            String result = response.body().string();
            Gson gson = new Gson();
            return gson.fromJson(result, JsonProModel.class);
        }
    }

    public abstract class HomeParser extends com.zhy.http.okhttp.callback.Callback<HomeModel> {


        @Override
        public HomeModel parseNetworkResponse(Response response) throws Exception {
            return parseHome(response);
        }

        public HomeModel parseHome(Response response) throws IOException {
            // The body text is read once into result, since an OkHttp body can be consumed only
            // once; the same text is then logged, cached and parsed.
            String result = response.body().string();
            LogUtils.log(result);
            ConfigCacheUtil.saveCache(result, url);
            Gson gson = new Gson();
            JsonHomeModel model = gson.fromJson(result, JsonHomeModel.class);

            // Only the data part of the parsed envelope reaches the callback.
            return model.data;

        }
    }
}
