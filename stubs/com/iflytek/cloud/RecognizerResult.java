/*
 * Stand-in for the iFlytek MSC SDK's RecognizerResult (not served by any registry).
 * The app puts getResultString() straight into its text box (TranslateActivity),
 * so the result string is the recognised text itself.
 */
package com.iflytek.cloud;

public class RecognizerResult {
	private final String result;

	public RecognizerResult(String result) {
		this.result = result;
	}

	public String getResultString() {
		return result;
	}
}
