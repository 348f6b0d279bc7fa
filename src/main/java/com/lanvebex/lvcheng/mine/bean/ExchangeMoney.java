/*
 * Has no setters or constructor arguments, so its fields stay null unless something fills them by
 * reflection; prices are held as strings.
 */
package com.lanvebex.lvcheng.mine.bean;

/**
 * 一种货币的汇率（现汇/现钞的买入价和卖出价）
 */
public class ExchangeMoney {
	private String name;
	private String fBuyPri;
	private String mBuyPri;
	private String fSellPri;
	private String mSellPri;

	public String getName() {
		return name;
	}

	public String getfBuyPri() {
		return fBuyPri;
	}

	public String getmBuyPri() {
		return mBuyPri;
	}

	public String getfSellPri() {
		return fSellPri;
	}

	public String getmSellPri() {
		return mSellPri;
	}
}
