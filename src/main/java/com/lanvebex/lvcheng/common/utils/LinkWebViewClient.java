/*
 * WebViewClient that keeps every link inside the same web view. After each page loads, it runs
 * script that narrows images wider than the screen width in dp, less 12, to that limit and scales
 * their height to match.
 */
package com.lanvebex.lvcheng.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LinkWebViewClient extends WebViewClient
{
	private WebView webView;
	private Context context;
	private int contentWidth;
	public LinkWebViewClient(Context context, WebView webView)
	{
		this.context = context;
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		// Returning true after loading the URL here keeps navigation in this view rather than
		// passing it to another app.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		contentWidth = DensityUtils.pxToDp(context,  ScreenUtil.getScreenWidth(context));
		// The limit is the screen width converted to dp, less 12; for example, 360 dp gives a
		// maxwidth of 348.
		contentWidth = contentWidth - 12;
		// Images at or below the limit are left alone. A wider image, for example 696 wide and 400
		// high with a limit of 348, becomes 348 wide and 200 high, and its style height is then
		// set to auto.
		String jsStr = "javascript:function ResizeImages() { "
                +"var myimg,oldwidth;"
                +"var maxwidth="+contentWidth+";"
                +"for(i=0;i <document.images.length;i++){"
                +"myimg = document.images[i];"
                +"if(myimg.width > maxwidth){"
                +"oldwidth = myimg.width;"
                +"myimg.width = maxwidth;"
                //处理高度自适应  在图片重新设置宽度的时候 设置高度为自动
                +"myimg.style.width = maxwidth+'px';"
                +"myimg.height = myimg.height * (maxwidth/oldwidth);"
                +"myimg.style.height = 'auto';"
                +"}"
                +"}"
                +"};"
                +"ResizeImages();";
		webView.loadUrl(jsStr);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
	}
}
