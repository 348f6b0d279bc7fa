/*
 * Opens a screen that either loads a web address from the url extra or renders HTML text from the
 * str extra, with JavaScript and pinch zoom on. All setup happens in onCreate; the BaseActivity
 * hooks are left empty. Back first walks the WebView history before closing the activity.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.util.LogUtil;

/**加载网页的activity*/
public class WebViewActivity extends BaseActivity implements OnClickListener {
	private WebView webview;
	private String TAG="WebViewActivity";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webview);
		//标题栏
		TextView title=(TextView)findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.app_name));
		findViewById(R.id.return_back).setOnClickListener(this);
		webview = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings();
		// 排板的方式
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		// 设置支持javascript脚本
		webSettings.setJavaScriptEnabled(true);
		// 设置是否支持缩放
		webSettings.setSupportZoom(true);
		// 设置分辨率
		webSettings.setDefaultZoom(ZoomDensity.FAR);
		// 设置出现缩放工具
		webSettings.setBuiltInZoomControls(true);
		// 隐藏原生的缩放控件
		webSettings.setDisplayZoomControls(false);
		String url = getIntent().getStringExtra("url");
		String web =getIntent().getStringExtra("str");
		// Both extras may be set; then both loads are issued and the str content is loaded last.
		if(url != null && !"".equals(url)){
			LogUtil.v(TAG, "url="+url);
			url = checkUrl(url);
			webview.loadUrl(url);
			// 禁止默认跳转进入默认浏览器，使在本项目中显示
			webview.setWebViewClient(new LanveBexWebViewClient());
		}
		
		if(web!=null && !"".equals(web)){
			LogUtil.d(TAG, "web="+web);
			// Only &lt; and &gt; are unescaped, so other entities such as &amp; stay escaped in
			// the HTML passed on.
			if(web.contains("&lt;")){
				web = web.replace("&lt;", "<");
			}
			if(web.contains("&gt;")){
				web = web.replace("&gt;", ">");
			}
			LogUtil.d(TAG, "web="+web);
			// A null MIME type makes the WebView treat the data as text/html.
			webview.loadDataWithBaseURL(null, web, null, "utf-8", null);
		}
	}

	@Override
	protected void loadViewLayout() {
	}

	@Override
	protected void processLogic() {
	}
	
	/**
	 * Only the first four characters are checked, so both http and https addresses pass unchanged.
	 */
	private String checkUrl(String url){
		if(url.length()<4){
			return "";
		}else if(url.substring(0, 4).equals("http")){
			return url;
		}else{
			return "http://"+url;
		}
	}

	@Override
	protected void findViewById() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	/** 在当前WebView中加载链接 */
	private class LanveBexWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, the back key goes back a page and is consumed; without it the activity
        // finishes. All other keys return false without reaching the superclass handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
             if(webview.canGoBack()){
            	 webview.goBack();
            	 return true;
             }
             finish();
        }
        return false;
    }
}
