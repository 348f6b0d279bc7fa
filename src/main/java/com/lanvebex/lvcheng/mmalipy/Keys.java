/*
 * Constants for the payment integration: partner and seller identifiers, a PKCS8 private key, a
 * public key, and the file name of the payment plugin APK.
 */
package com.lanvebex.lvcheng.mmalipy;

public final class Keys {

	public static final String DEFAULT_PARTNER = "YOUR_PARTNER_ID";

	// 商户收款账号
	public static final String DEFAULT_SELLER = "YOUR_SELLER_ID";

	// 商户私钥，pkcs8格式
	public static final String PRIVATE = "YOUR_PRIVATE_KEY";

	// 支付宝公钥
	public static final String PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
	/**
	 * File name of the payment plugin package, as an APK.
	 */
	public static final String ALIPAY_PLUGIN_NAME = "alipay_msp.apk";
}
