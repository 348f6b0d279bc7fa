/*
 * Holds shared constants: request status codes, server endpoint names that callers append to the
 * app_host string, and the names and paths used for first-start flags and caches.
 */
package com.lanvebex.lvcheng.util;

import android.os.Environment;

/**
 * 常量
 * 
 * 
 */
public class Constant {
	// 请求状态
	public final static int SUCCESS = 1;
	/**
	 * Status codes run from 1 to 3; FAILED is a string marker rather than one of these codes.
	 */
	public final static int NET_FAILED = 2;
	public final static int TIME_OUT = 3;
	public final static String FAILED = "error";

	// 服务地址
	public final static String URL_KEYWORD = "keyword"; // 关键字
	/**
	 * Endpoint values are path segments, not full URLs; for example, SubscribeMethod builds its
	 * URL as app_host followed by "subscribe".
	 */
	public final static String URL_DEST = "dest"; // 更多目的地
	public final static String URL_DEPARTURELIST = "departureList"; // 出发城市
	public final static String URL_GOODSLIST = "goodsList"; // 产品列表
	public final static String URL_GOODSDETAILS = "goodsDetails"; // 产品信息
	public final static String URL_SUBSCRIBE = "subscribe"; // 订阅目的地
	public final static String URL_DELETEUSERSUBSCRIBE = "deleteUserSubscribe"; // 删除订阅目的地
	public final static String URL_SUITCASELIST = "suitcaseList"; // 旅游箱
	public final static String URL_SAVESUITCASE = "saveSuitcase"; // 添加收藏
	public final static String URL_SAVECONTACT = "saveContact"; // 收藏箱添加联系人
	public final static String URL_DELETESUITCASE = "deleteSuitcase"; // 删除收藏箱
	public final static String URL_SUBSCRIBEDESTINATIONLIST = "subscribeDestinationList"; // 查询订阅列表
	public final static String URL_MYDEST = "mydest"; // 我的目的地
	public final static String URL_GOODSTYPEBYID = "goodsTypeByID"; // 获取需要的打包
	public final static String URL_GETCHECKCODE = "getCheckcode"; // 获取验证码
	public final static String URL_ORDERLIST = "orderList"; // 订单列表
	public final static String URL_GOODSBYENDID = "goodsByEndid"; // 产品列表
	public final static String URL_QUERYTYPELIST = "queryTypeList"; // 旅游箱交通工具
	public final static String URL_HOME = "homePage"; // 首页数据
	public final static String URL_UPDATESUITCASE = "updateSuitcase"; // 更新保险
	public final static String URL_DELETEORDER = "deleteOrder"; // 取消订单
	public final static String URL_STUFFLIST = "stuffList"; // 旅游用品列表
	public final static String URL_UPDATEORDER = "zfbUpdateOrder"; // 支付宝支付返回
	public final static String URL_ORDERDETAILS = "orderDetails";// 订单详情

	// 缓存
	public final static String FIRST_START = "is_first_start";
	public final static String CACHEFILENAME = "/lvchengwang";
	/**
	 * Read once, when the class is initialised, from the primary external storage directory.
	 */
	public static String ROOT = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	/**
	 * The final paths below are computed from ROOT at class initialisation, so assigning ROOT
	 * later does not change them; with ROOT "/sdcard", CACHE_CRASH is "/sdcard/cache/crashlch/".
	 */
	public final static String CACHEFILENAME1 = ROOT + "/cache";
	public final static String CACHE_CRASH = CACHEFILENAME1 + "/crashlch/";
	/**
	 * Built from CACHEFILENAME alone, so it is "/lvchengwang/image" and does not include ROOT.
	 */
	public final static String IMAGECACHENAME = CACHEFILENAME + "/image";
	public final static String FIRST_START_CACHE_NAME ="first_start";
}
