/*
 * Stand-in for the iFlytek MSC SDK's SpeechSynthesizer (not served by any registry).
 * No sound is made: startSpeaking() reports begin, full progress and completion to
 * its listener on the main thread and returns 0 (success).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

	public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
		return new SpeechSynthesizer();
	}

	public boolean setParameter(String key, String value) {
		return true;
	}

	public int startSpeaking(final String text, final SynthesizerListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onSpeakBegin();
					listener.onSpeakProgress(100, 0, text == null ? 0 : text.length());
					listener.onCompleted(null);
				}
			});
		}
		return 0;
	}
}
