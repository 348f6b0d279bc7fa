/*
 * Stand-in for the iFlytek MSC SDK's RecognizerDialog (not served by any registry).
 * Nothing is recorded: show() answers, on the main thread, with the text set by
 * setSpeechText() or else the system property "lvcheng.speech", as one final result;
 * with neither it reports SpeechError 10118 (no speech).
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {
	private static String speechText;
	private RecognizerDialogListener listener;

	/** Text the next recognitions return (null: use "lvcheng.speech"). */
	public static void setSpeechText(String text) {
		speechText = text;
	}

	public RecognizerDialog(Context context, InitListener initListener) {
		super(context);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				dismiss();
				if (listener == null) {
					return;
				}
				String text = speechText != null ? speechText : System.getProperty("lvcheng.speech");
				if (text == null || text.length() == 0) {
					listener.onError(new SpeechError(10118, "您好像没有说话哦"));
				} else {
					listener.onResult(new RecognizerResult(text), true);
				}
			}
		});
	}
}
