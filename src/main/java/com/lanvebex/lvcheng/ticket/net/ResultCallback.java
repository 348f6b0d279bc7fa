/*
 * Base callback whose default methods chain. parseResponse reads the stream fully as UTF-8 and
 * passes the text to onResponse, which forwards to onSuccess; onResult forwards to handleResult.
 * Subclasses override the step they need, and overriding an earlier step stops the default
 * forwarding past it.
 */
package com.lanvebex.lvcheng.ticket.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 同程接口的回调（主线程）：应答流 parseResponse → 文本 onResponse → onSuccess；失败时 onResult → handleResult
 */
public abstract class ResultCallback {

	public void parseResponse(Object stream) {
		try {
			// The argument must be an InputStream; anything else throws ClassCastException. A read
			// failure becomes a type "1" ResultModel.
			InputStream in = (InputStream) stream;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			onResponse(out.toString("UTF-8"));
		} catch (IOException e) {
			onResult(new ResultModel("1", "", e.toString()));
		}
	}

	public void onResponse(Object data) {
		onSuccess(data);
	}

	public void onSuccess(Object data) {
	}

	public void onResult(ResultModel result) {
		handleResult(result);
	}

	public void handleResult(ResultModel result) {
	}
}
