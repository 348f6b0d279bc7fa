/*
 * Turns an HTML string into spanned text. img src values are collected in document order, and
 * Html.fromHtml builds the text with an image getter. Each image span then gets a click span
 * carrying its index and the full URL list. Each link is rebuilt so a URL listener can consume the
 * click first. Picasso delivers images into ImageTarget, which fills a placeholder drawable and
 * resets the text so the new size is laid out. The targets set keeps pending targets reachable
 * until they load or fail.
 */
package com.lanvebex.lvcheng.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 显示HTML富文本，图片用Picasso异步加载，可点图片和链接
 */
public class RichText extends TextView {

	/**
	 * Captures the src value in single or double quotes. The match is non-greedy, so the first src
	 * inside each tag is used.
	 */
	private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

	/** 图片加载前修正显示尺寸 */
	public interface ImageFixCallback {
		void onFix(ImageInfo info);
	}

	public interface RichTextImageListener extends ImageFixCallback {
		void resizeImage(ImageInfo info);

		@Override
		default void onFix(ImageInfo info) {
			resizeImage(info);
		}
	}

	/** 点击链接，返回true表示已处理 */
	public interface OnURLClickListener {
		boolean urlClicked(String url);
	}

	public interface RichTextLinkHandler extends OnURLClickListener {
		boolean shouldOverrideLink(String url);

		@Override
		default boolean urlClicked(String url) {
			return shouldOverrideLink(url);
		}
	}

	public interface OnImageClickListener {
		void onImageClick(List<String> imageUrls, int position);
	}

	/** 一张图片的地址和显示方式 */
	public static class ImageInfo {
		public String url;
		/**
		 * -1 means no size has been chosen yet.
		 */
		int width = -1;
		int height = -1;
		/** 0 原样，1 centerCrop，2 centerInside */
		int scaleType;

		public ImageInfo(String url) {
			this.url = url;
		}

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getHeight() {
			return height;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setDisplayMode(int scaleType) {
			this.scaleType = scaleType;
		}
	}

	/** 图片到达前占位，到达后换成真图 */
	static class PlaceholderDrawable extends BitmapDrawable {
		Drawable drawable;

		@SuppressWarnings("deprecation")
		PlaceholderDrawable() {
		}

		@Override
		public void draw(Canvas canvas) {
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
	}

	class ImageTarget implements Target {
		final PlaceholderDrawable placeholder;

		ImageTarget(PlaceholderDrawable placeholder) {
			this.placeholder = placeholder;
		}

		private void show(Drawable d) {
			if (d == null) {
				return;
			}
			// A missing intrinsic size falls back to 1 px, so the bounds are never empty.
			int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 1;
			int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 1;
			d.setBounds(0, 0, w, h);
			placeholder.setBounds(0, 0, w, h);
			placeholder.drawable = d;
			// Setting the same text again makes the TextView lay out the new placeholder size.
			setText(getText());
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			show(new BitmapDrawable(getResources(), bitmap));
			// Removed only after load or failure; onPrepareLoad keeps the target held.
			targets.remove(this);
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
			show(errorDrawable);
			targets.remove(this);
		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
			show(placeHolderDrawable);
		}
	}

	final Map<String, ImageInfo> imageInfoMap = new HashMap<String, ImageInfo>();
	ImageFixCallback imageFixCallback;
	OnImageClickListener onImageClickListener;
	private OnURLClickListener urlClickListener;
	int placeHolder = android.R.color.transparent;
	int errorImage = android.R.color.transparent;
	// Picasso只弱引用Target，这里持有到加载完
	private final Set<ImageTarget> targets = new HashSet<ImageTarget>();

	public RichText(Context context) {
		super(context);
	}

	public RichText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void addPlaceholderTarget(ImageTarget target) {
		targets.add(target);
	}

	public void setImageFixListener(ImageFixCallback callback) {
		imageFixCallback = callback;
	}

	public void setOnURLClickListener(OnURLClickListener l) {
		urlClickListener = l;
	}

	@SuppressWarnings("deprecation")
	public void setRichText(String html) {
		if (html == null) {
			html = "";
		}
		// Clearing drops the references to loads started for the previous HTML.
		targets.clear();
		imageInfoMap.clear();
		List<String> imageUrls = new ArrayList<String>();
		Matcher m = IMG_SRC.matcher(html);
		while (m.find()) {
			imageUrls.add(m.group(1));
			// A duplicate URL gives one map entry but two list entries.
			imageInfoMap.put(m.group(1), new ImageInfo(m.group(1)));
		}
		// Wrapped in a SpannableStringBuilder so spans can be added and removed.
		Spannable spanned = new SpannableStringBuilder(Html.fromHtml(html, new RichTextImageGetter(this), null));
		ImageSpan[] images = spanned.getSpans(0, spanned.length(), ImageSpan.class);
		for (int i = 0; i < images.length; i++) {
			int start = spanned.getSpanStart(images[i]);
			int end = spanned.getSpanEnd(images[i]);
			// The i-th image span gets index i into imageUrls.
			spanned.setSpan(new ImageClickSpan(this, imageUrls, i), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		for (final URLSpan link : spanned.getSpans(0, spanned.length(), URLSpan.class)) {
			int start = spanned.getSpanStart(link);
			int end = spanned.getSpanEnd(link);
			// Removes the original span so only the wrapped one handles clicks.
			spanned.removeSpan(link);
			spanned.setSpan(new URLSpan(link.getURL()) {
				@Override
				public void onClick(View widget) {
					// A listener that returns true consumes the click. Otherwise the default
					// URLSpan handling runs.
					if (urlClickListener == null || !urlClickListener.urlClicked(getURL())) {
						super.onClick(widget);
					}
				}
			}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Needed for link and image spans to receive taps.
		setMovementMethod(LinkMovementMethod.getInstance());
		setText(spanned);
	}

	/** 文字在给定宽度下是否超过两行 */
	public boolean needsOverflow(int maxWidth) {
		// Compares the full single-line text width with twice maxWidth. For example, maxWidth 300
		// and text measuring 650 px gives true. A zero or negative maxWidth gives false.
		return maxWidth > 0 && getPaint().measureText(getText().toString()) > maxWidth * 2;
	}
}
