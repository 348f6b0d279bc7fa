package com.lanvebex.lvcheng.home.data;

import com.lanvebex.lvcheng.common.utils.ConfigCacheUtil;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.home.bean.HomeModel;
import com.lanvebex.lvcheng.home.bean.JsonHomeModel;
import com.lanvebex.lvcheng.product.model.JsonProModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.b.b;
import com.zhy.http.okhttp.b_2;

import java.io.IOException;

import okhttp3.aw;

/**
 * 加载首页数据请求
 */
public class HomeDataSourceImpl implements HomeDataSource {
    String homeUrl = "https://m.shop.example" + "/Main/GetMain";

    @Override
    public void loadHome(HomeCallback callback, boolean useCache) {
        if (useCache){
            String cacheJson = ConfigCacheUtil.getCache(homeUrl);
            if (!StringUtils.isEmpty(cacheJson)) {
                JsonHomeModel jsonResult = new Gson().fromJson(cacheJson, JsonHomeModel.class);
                callback.onHomeLoaded(jsonResult.data);
                return;
            }
        }
        b_2.d().a(homeUrl).a().c(20000L).a(20000L).b(20000L)
                .b(new HomeCallbackAdapter(this, callback));
    }

    public abstract class HomeResponseParser extends b<HomeModel> {
        @Override
        public HomeModel b(aw response) throws Exception {
            return parseHome(response);
        }

        public HomeModel parseHome(aw response) throws IOException {
            String json = response.h().g();
            LogUtils.d(json);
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
        b_2.d().a(proUrl)
                .a("name", key)
                .a("id", String.valueOf(tagId))
                .a("pageSize",String.valueOf(8))
                .a("pageIndex", String.valueOf(pageIndex))
                .a()
                .b(new ProductCallbackAdapter(this,callback));
    }

    /**
     * 解析主题产品
     */
    public abstract class ProductResponseParser extends b<JsonProModel> {
        @Override
        public JsonProModel b(aw response) throws Exception {
            return parseProduct(response);
        }

        public JsonProModel parseProduct(aw response) throws Exception {
            String json = response.h().g();
            JsonProModel jsonResult = new Gson().fromJson(json, JsonProModel.class);
            return jsonResult;
        }
    }
}
