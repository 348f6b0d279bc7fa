/*
 * Pull-to-refresh grid of scenery images. `initData` reads the scenery id, binds
 * `ImageListAdapter` over `imagePaths` to the grid, and attaches the refresh, back and item-click
 * listeners. `initOthers` then calls `loadImages`, which fills `requestParams` for `currentPage`
 * and sends `GetSceneryImageList` through `LocalDataLoader`. The callback passes the response
 * stream to `deliverImageList`. `parseImageList` then builds `images`, holding paging figures,
 * base url, response type and the path list.
 */
package com.lanvebex.lvcheng.ticket;

import android.os.Handler;
import android.util.Xml;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.common.views.pullviews.PullableGridView;
import com.lanvebex.lvcheng.ticket.adapter.ImageListAdapter;
import com.lanvebex.lvcheng.ticket.model.TicketImages;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TicketImageGallery extends BaseActivity {
	
	PullToRefreshLayout refreshLayout;
	private PullableGridView gridView;
	private RelativeLayout backLayout;
	TicketImageGallery activity; 
	ImageListAdapter adapter;
	/**
	 * Pages are numbered from 1; `loadImages` always requests the page held here.
	 */
	int currentPage = 1;
	/**
	 * One map is reused, and each `setRequestParams` call overwrites the same four keys.
	 */
	private HashMap<String , String> requestParams = new HashMap<String, String>();
	ArrayList<String> imagePaths = new ArrayList<String>();
	int loadedCount = 0;
	Handler handler = new TicketImageGalleryHandler(this);
	private int sceneryId;
	TicketImages images;

	// 供回调调用，解析图片列表
	static void deliverImageList(TicketImageGallery gallery, InputStream result) {
		gallery.parseImageList(result);
	}
	
	@Override
	protected void initViews() {
		setContentView(R.layout.ticket_image_gallery);
		
	}

	@Override
	protected void initOthers() {
		loadImages();
	}

	@Override
	protected void initData() {
		// When the "SceneryID" extra is absent, `sceneryId` keeps its default of 0.
		if(getIntent().getExtras().containsKey("SceneryID")){
			sceneryId = getIntent().getExtras().getInt("SceneryID");
		}
		activity = this;
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view_ticket);
		gridView = (PullableGridView) findViewById(R.id.gv_images);
		adapter = new ImageListAdapter(activity, imagePaths);
		gridView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new TicketImageGalleryRefreshListener(this));
		
		// 返回按钮
		backLayout = (RelativeLayout) findViewById(R.id.return_back);
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText("详情图片");
		backLayout.setOnClickListener(new TicketImageGalleryBackListener(this));
		
		gridView.setOnItemClickListener(new TicketImageGalleryItemClickListener(this));
		
	}

	@Override
	protected void initListeners() {
		
	}
	
	public void loadImages(){
		showLoading();
		// Parameters must be set before the request, because the map itself is passed to
		// `LocalDataLoader`.
		setRequestParams(currentPage);
		// Each reflection exception is only printed; nothing is retried.
		try {
			LocalDataLoader.request(this, TicketUrls.queryUrl, "GetSceneryImageList", requestParams, new TicketImageGalleryCallback(this));
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
	private void setRequestParams(int page) {
		requestParams.put("serviceName", "GetSceneryImageList");
		// For `sceneryId` 15 on page 2 the map holds `sceneryId`="15", `page`="2" and
		// `pageSize`="30".
		requestParams.put("sceneryId", "" + sceneryId);
		requestParams.put("page", "" + page);
		requestParams.put("pageSize", "30");
	}
	private void parseImageList(InputStream result) {
		
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(result, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				// A new `TicketImages` is created for each document, so every parse replaces the
				// previous `images` object.
				case XmlPullParser.START_DOCUMENT:
					images = new TicketImages();
					break;
				case XmlPullParser.START_TAG:
					if ("imageList".equals(parser.getName())) {
						// The path list is created when `imageList` opens, so `imagePath` tags
						// must come after it.
						images.imagePathList = new ArrayList<String>();
						// 读取imageList的前4个属性名
						List<String> attrNames = new ArrayList<String>();
						// Exactly the first four attribute names are read. `XmlPullParser` throws
						// `IndexOutOfBoundsException` if the element has fewer than four
						// attributes.
						attrNames.add(parser.getAttributeName(0));
						attrNames.add(parser.getAttributeName(1));
						attrNames.add(parser.getAttributeName(2));
						attrNames.add(parser.getAttributeName(3));
						// Attributes are matched by name, so page, `pageSize`, `totalPage` and
						// `totalCount` may appear in any order, and unknown names are ignored.
						for (int i = 0; i < attrNames.size(); i++) {
							String value = parser.getAttributeValue(i);
							switch (attrNames.get(i)) {
							case "page":
								// `Integer.valueOf` throws `NumberFormatException` on non-numeric
								// values; the catches below do not handle it.
								images.page = Integer.valueOf(value);
								break;
							case "pageSize":
								images.pageSize = Integer.valueOf(value);
								break;
							case "totalPage":
								images.totalPage = Integer.valueOf(value);
								break;
							case "totalCount":
								images.totalCount = Integer.valueOf(value);
								break;
							default:
								break;
							}
						}
					} else if ("imagePath".equals(parser.getName())) {
						// Paths are appended in document order.
						String path = parser.nextText();
						images.imagePathList.add(path);
					} else if ("imageBaseUrl".equals(parser.getName())) {
						images.imageBaseUrl = parser.nextText();
					} else if ("rspType".equals(parser.getName())) {
						images.rspType = parser.nextText();
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
