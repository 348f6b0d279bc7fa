/*
 * Backs the scenery list. Each row shows an image, name, summary, distance, grade, advice price
 * and a struck-through market price. Pages of SceneryModel arrive through addSceneries or
 * appendSceneries, and each non-empty page also replaces baseUrl with its baseURL. That single
 * base then builds relative image URLs for every row, including rows from earlier pages. Images
 * load through ImageLoader with the shared ImageOptions display options.
 */
package com.lanvebex.lvcheng.ticket.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.lanvebex.lvcheng.common.views.roundview.RoundedImageView;
import com.lanvebex.lvcheng.ticket.model.SceneryListModel;
import com.lanvebex.lvcheng.ticket.model.SceneryModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SceneryAdapter extends BaseAdapter {

	/**
	 * Prefix for relative image paths. The value from the latest non-empty page applies to all
	 * rows.
	 */
	private String baseUrl;
	private List<SceneryModel> sceneries = new ArrayList<SceneryModel>();

	@Override
	public Object getItem(int position) {
		return getScenery(position);
	}
	
	public void addSceneries(SceneryListModel sceneryListModel) {
		// A null list leaves baseUrl unchanged but still redraws.
		if (sceneryListModel.sceneryList == null) {
			notifyDataSetChanged();
		} else {
			sceneries.addAll(sceneryListModel.sceneryList);
			baseUrl = sceneryListModel.baseURL;
			notifyDataSetChanged();
		}
	}

	public void clearSceneries() {
		if (sceneries != null) {
			sceneries.clear();
		}
	}

	public void appendSceneries(SceneryListModel sceneryListModel) {
		// Null or empty pages are dropped without touching baseUrl or notifying.
		if (sceneryListModel.sceneryList == null || sceneryListModel.sceneryList.size() == 0) {
			return;
		}
		this.sceneries.addAll(sceneryListModel.sceneryList);
		baseUrl = sceneryListModel.baseURL;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return sceneries.size();
	}
	
	public SceneryModel getScenery(int position) {
		return sceneries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SceneryViewHolder holder;
		if (convertView == null) {
			holder = new SceneryViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_list_adapter, null);

			holder.image = (RoundedImageView) convertView.findViewById(R.id.pro_img);
			holder.title = (TextView) convertView.findViewById(R.id.pro_title);
			holder.price = (TextView) convertView.findViewById(R.id.pro_price);
			holder.marketPrice = (TextView) convertView.findViewById(R.id.pro_price_market);
			holder.marketLabel = (TextView) convertView.findViewById(R.id.pro_text_market);
			// setFlags replaces all paint flags with strike-through plus anti-alias. This is done
			// once at inflation because the holder travels with the recycled row.
			holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.marketPrice.getPaint().setAntiAlias(true);
			holder.marketLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.marketLabel.getPaint().setAntiAlias(true);

			holder.distance = (TextView) convertView.findViewById(R.id.pro_distance);
			holder.grade = (TextView) convertView.findViewById(R.id.pro_grade);
			holder.summary = (TextView) convertView.findViewById(R.id.pro_sum);

			convertView.setTag(holder);
		} else {
			holder = (SceneryViewHolder) convertView.getTag();
		}

		final SceneryModel scenery = sceneries.get(position);

       String sceneryImg = scenery.imgPath;
        // A path containing "http" anywhere is used as a full URL; any other path is appended to
        // baseUrl. For example, "img/a.jpg" becomes baseUrl + "img/a.jpg".
        if (scenery.imgPath != null && scenery.imgPath.contains("http")){
            sceneryImg = scenery.imgPath;
        }else {
            sceneryImg = baseUrl + scenery.imgPath;
        }

		//下载图片
		ImageLoader.getInstance().displayImage(sceneryImg, holder.image, ImageOptions.getDisplayOptions());
		holder.title.setText(scenery.sceneryName);

		holder.summary.setText(scenery.scenerySummary);
		// distance must parse as a number. Dividing by 100, rounding, then dividing by 10.0 gives
		// the value divided by 1000 to one decimal: "1234" gives 12.34, which rounds to 12 and
		// becomes 1.2, shown as "1.2km". Anything below 50 rounds to 0 and yields "0.0", which
		// hides the view; for example "49" gives 0.49, which rounds to 0.
		if ("0.0".equals(String.valueOf(Math.round(Double.parseDouble(scenery.distance) / 100) / 10.0))) {
			holder.distance.setVisibility(View.GONE);
		} else {
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance.setText(Math.round(Double.parseDouble(scenery.distance) / 100) / 10.0 + "km");
		}
		
		// A null or empty gradeId hides the grade label instead of showing a blank one.
		if (TextUtils.isEmpty(scenery.gradeId)) {
			holder.grade.setVisibility(View.GONE);
		} else {
			holder.grade.setVisibility(View.VISIBLE);
			holder.grade.setText(scenery.gradeId);
		}

		// The advice price is shown as a bare number, while the market price gets a ¥ prefix.
		holder.price.setText(String.valueOf(scenery.adviceAmount));
		holder.marketPrice.setText("¥" + scenery.amount);

		return convertView;
	}

	class SceneryViewHolder {
		View container;

		RoundedImageView image;
		TextView title;
		TextView price;

		TextView marketPrice;
		TextView marketLabel;

		TextView distance;
		TextView grade;
		TextView summary;
	}
}
