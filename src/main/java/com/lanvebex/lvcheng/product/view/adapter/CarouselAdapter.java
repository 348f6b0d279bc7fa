/*
 * Supplies destination names to an AdapterView as plain text cells with a hot-place background.
 * Cells are recycled through a view holder stored in the view tag. The cell at moreIndex shows a
 * fixed "more" label instead of a name, unless it is the last cell.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.destination.view.model.CarouselsModel;

import java.util.List;

public class CarouselAdapter extends BaseAdapter {
	private Context context;
	private List<CarouselsModel> destinations;
	private int moreIndex;

	public CarouselAdapter(Context context, List<CarouselsModel> destinations,int moreIndex) {
		this.context = context;
		this.destinations = destinations;
		this.moreIndex=moreIndex;
	}

	@Override
	public int getCount() {
		return destinations == null ? 0 : destinations.size();
	}

	@Override
	public Object getItem(int position) {
		return destinations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarouselViewHolder holder = null;
		if (convertView == null) {
			holder = new CarouselViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.common_textview,null);

			holder.textView = (TextView) convertView.findViewById(R.id.tv_common);
			holder.textView.setBackgroundResource(R.drawable.selector_hot_place);

			convertView.setTag(holder);

		} else holder = (CarouselViewHolder) convertView.getTag();
		// The label replaces the name only when moreIndex is not the last position. With 5 items
		// and moreIndex 4, position 4 still shows its name; with moreIndex 3, position 3 shows the
		// label.
		if(position == moreIndex && position != (getCount()-1)){
			holder.textView.setText("更多");

		}else {
			holder.bindDestName(position);
		}
		return convertView;
	}

	class CarouselViewHolder{
		TextView textView;

		protected void bindDestName(int position) {
			textView.setText(destinations.get(position).getDestName());
		}

	}
}
