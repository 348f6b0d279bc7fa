/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection: each text param becomes one
 * part, each FormFile is streamed in 4 KB chunks as an octet-stream part, then the closing
 * boundary is written and the HTTP status read.
 */
package com.lanvebex.lvcheng.util;

import com.lanvebex.lvcheng.bean.FormFile;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * multipart/form-data 方式提交表单和文件
 */
public class SocketHttpRequester {

	/**
	 * Separator between parts; by the multipart rules it must not occur inside any field value or
	 * file content.
	 */
	private static final String BOUNDARY = "---------7d4a6d158c9";

	/** 上传成功（HTTP 200）返回 true */
	public static boolean post(String path, Map<String, String> params, FormFile[] files) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		try {// 出错时也关掉文件、流和连接
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Each part is --boundary, its header, a blank line, the value and CRLF, all
				// encoded as UTF-8.
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
			}
			for (FormFile file : files) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getParameterName()
						+ "\"; filename=\"" + file.getFilename()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(file.getFile());
				try {
					byte[] buf = new byte[4096];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
				} finally {
					in.close();
				}
				// CRLF ends the file data before the next boundary line.
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The trailing -- marks the final boundary and ends the body.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			// The stream is closed before getResponseCode so the request body is complete when the
			// status is read.
			out.close();
			int code = conn.getResponseCode();
			// Only status 200 counts as success; any other code, even 201, returns false.
			return code == HttpURLConnection.HTTP_OK;
		} finally {
			out.close();
			conn.disconnect();
		}
	}
}
