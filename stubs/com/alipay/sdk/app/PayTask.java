// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (a billing service, not served).
// It never charges anything: pay() answers "not paid" (resultStatus 6001, user cancelled).
// Only a test's own call to answerPaidForTest(true) makes it answer "paid" (resultStatus 9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean answerPaid;

	public PayTask(Activity activity) {
	}

	/** For tests only: make the next pay() calls answer paid (true) or not paid (false). */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	/** Answers the result string the SDK gives: resultStatus={..};memo={..};result={..} */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (answerPaid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
