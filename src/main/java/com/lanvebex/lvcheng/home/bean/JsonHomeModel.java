/*
 * Wraps the home page payload; the parsed HomeModel sits in the public data field.
 */
package com.lanvebex.lvcheng.home.bean;

import com.lanvebex.lvcheng.common.base.BaseResult;

/**
 * 加载首页返回数据
 */
public class JsonHomeModel extends BaseResult {
    public HomeModel data;
}
