/*
 * Shows a list of image URLs, each row an ImageView that ImageLoader fills asynchronously with
 * memory and disk caching. The default drawable is shown while loading and on failure.
 * setImageUrls replaces the list with a copy and addImageUrls extends it; both trigger a redraw.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvebex.lvcheng.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends BaseAdapter {
	private List<String> imageUrls;
	private Context context;
	private DisplayImageOptions displayOptions;
	/**
	 * Kept as a field and reassigned on each getView call.
	 */
	private ImageViewHolder holder;

	public ImageListAdapter(Context context, List<String> imageUrls) {
		super();
		// RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img).showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before any URLs arrive.
		return imageUrls == null ? 0 : imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls == null ? null : imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView != null && convertView.getTag() != null) {
			holder = (ImageViewHolder) convertView.getTag();
		} else {
			holder = new ImageViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ticket_image_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
		}
		// Decodes the default drawable from resources on each bind and sets it before the loader
		// request starts.
		holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_img));
		ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.imageView, displayOptions);

		return convertView;
	}

	public void setImageUrls(List<String> imageUrls) {
		// Copies into a fresh list, so later changes to the caller's list do not affect this
		// adapter.
		this.imageUrls = new ArrayList<String>();
		this.imageUrls.addAll(imageUrls);
		notifyDataSetChanged();
	}

	public void addImageUrls(List<String> imageUrls) {
		// Creates the list on demand when the adapter was built with null, so appending works.
		if (this.imageUrls == null) {
			this.imageUrls = new ArrayList<String>();
		}
		this.imageUrls.addAll(imageUrls);
		notifyDataSetChanged();
	}

	class ImageViewHolder {
		ImageView imageView;
	}
}
