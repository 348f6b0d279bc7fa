// Stand-in for zhy okhttputils 2.5 PostFormBuilder: a form-encoded POST.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
	@Override
	public RequestCall build() {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// A null value is sent as an empty string here, while okhttputils passes null to
			// FormBody.Builder, which rejects it.
			form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
		}
		return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
	}
}
