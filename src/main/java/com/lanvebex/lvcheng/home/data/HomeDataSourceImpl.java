/*
 * Fetches home and product data with HTTP GET requests and parses the JSON bodies with Gson.
 * loadHome may first serve a cached body keyed by the home URL. Otherwise its HomeResponseParser
 * subclass stores each fetched body under that same key before parsing, so a later cached load
 * sees the latest response. Product pages skip the cache and go straight from body to
 * JsonProModel.
 */
package com.lanvebex.lvcheng.home.data;

import com.lanvebex.lvcheng.common.utils.ConfigCacheUtil;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.home.bean.JsonHomeModel;
import com.lanvebex.lvcheng.product.model.JsonProModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * 加载首页数据请求
 */
public class HomeDataSourceImpl implements HomeDataSource {
    /**
     * Serves as the cache key for both reading and saving.
     */
    String homeUrl = "https://m.shop.example" + "/Main/GetMain";

    @Override
    public void loadHome(HomeCallback callback, boolean useCache) {
        // An empty or missing cache entry falls through to the network; a hit calls onHomeLoaded
        // before loadHome returns, and no request is made.
        if (useCache){
            String cacheJson = ConfigCacheUtil.getCache(homeUrl);
            if (!StringUtils.isEmpty(cacheJson)) {
                JsonHomeModel jsonResult = new Gson().fromJson(cacheJson, JsonHomeModel.class);
                callback.onHomeLoaded(jsonResult.data);
                return;
            }
        }
        // Connect, read and write timeouts are each 20000 ms; failures reach the callback's
        // onError.
        OkHttpUtils.get().url(homeUrl).build().connTimeOut(20000L).readTimeOut(20000L).writeTimeOut(20000L)
                .execute(new HomeCallbackAdapter(this, callback));
    }

    /**
     * This class is inner, not static, so parseHome can read homeUrl; subclasses outside it are
     * created with repository.super().
     */
    public abstract class HomeResponseParser extends Callback<HomeModel> {
        @Override
        public HomeModel parseNetworkResponse(Response response) throws Exception {
            return parseHome(response);
        }

        public HomeModel parseHome(Response response) throws IOException {
            String json = response.body().string();
            LogUtils.d(json);
            // Saved before parsing, so the raw body is cached even when Gson yields a null data
            // field.
            ConfigCacheUtil.saveCache(json, homeUrl);
            JsonHomeModel jsonResult = new Gson().fromJson(json, JsonHomeModel.class);
            return jsonResult.data;
        }
    }

    //================================加载指定主题产品数据
    /**
     * 查找指定主题产品
     */
    @Override
    public void loadProducts(ProductCallback callback, String key, int pageIndex, int tagId) {
        String proUrl = "https://m.shop.example" + "/Main/GetProduct";
        LogUtils.i("name="+key+"&id="+tagId+"&pageIndex="+pageIndex);
        // Page size is fixed at 8; for tag 12 and page 2 the query carries id=12 and pageIndex=2
        // as decimal strings.
        OkHttpUtils.get().url(proUrl)
                .addParams("name", key)
                .addParams("id", String.valueOf(tagId))
                .addParams("pageSize",String.valueOf(8))
                .addParams("pageIndex", String.valueOf(pageIndex))
                .build()
                .execute(new ProductCallbackAdapter(this,callback));
    }

    /** 首页的主题id是字符串（HomeView.getCurrentTagId） */
    public void loadProducts(ProductCallback callback, String key, int pageIndex, String tagId) {
        // Integer.parseInt throws NumberFormatException for a non-numeric tag id before any
        // request is sent.
        loadProducts(callback, key, pageIndex, Integer.parseInt(tagId));
    }

    /**
     * 解析主题产品
     */
    public abstract class ProductResponseParser extends Callback<JsonProModel> {
        @Override
        public JsonProModel parseNetworkResponse(Response response) throws Exception {
            return parseProduct(response);
        }

        public JsonProModel parseProduct(Response response) throws Exception {
            String json = response.body().string();
            return new Gson().fromJson(json, JsonProModel.class);
        }
    }
}
