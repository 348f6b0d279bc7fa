package com.lanvebex.lvcheng.product.api;

import com.lanvebex.lvcheng.common.utils.ConfigCacheUtil;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.home.bean.JsonHomeModel;
import com.lanvebex.lvcheng.product.model.JsonProModel;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.aw;

public class ProductApiImpl implements ProductApi {

    String url = "http://m.tourapp.example" + "/second/getSecond";

    @Override
    public void loadHome(HomeCallback callback, boolean isFresh, int type) {
        com.zhy.http.okhttp.b_2.d()
                .a(url)
                .a("type", String.valueOf(type))
                .a()
                .b(new HomeCallbackWrapper(this, callback));
    }

    @Override
    public void loadProducts(ProductListCallback callback, String name, int pageIndex, int type) {
        LogUtils.log("name=" + name + "&id=" + type + "&pageIndex=" + pageIndex);
        com.zhy.http.okhttp.b_2.d()
                .a("http://m.tourapp.example" + "/second/getProducts")
                .a("tagName", name)
                .a("type", String.valueOf(type))
                .a("pageSize", String.valueOf(8))
                .a("pageIndex", String.valueOf(pageIndex))
                .a()
                .b(new ProductListCallbackWrapper(this, callback));
    }

    public abstract class ProductListParser extends com.zhy.http.okhttp.b.b {
        @Override
        public Object b(aw response) throws Exception {
            return parseProducts(response);
        }

        public JsonProModel parseProducts(aw response) throws Exception {
            String result = response.h().g();
            Gson gson = new Gson();
            JsonProModel model = gson.fromJson(result, JsonProModel.class);
            return model;
        }
    }

    public abstract class HomeParser extends com.zhy.http.okhttp.b.b {


        @Override
        public Object b(aw response) throws Exception {
            return parseHome(response);
        }

        public HomeModel parseHome(aw response) throws IOException {
            String result = response.h().g();
            LogUtils.log(result);
            ConfigCacheUtil.saveCache(result, url);
            Gson gson = new Gson();
            JsonHomeModel model = gson.fromJson(result, JsonHomeModel.class);

            return model.data;

        }
    }
}
