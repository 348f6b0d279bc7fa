/*
 * Shows product tags as plain text cells in an AdapterView, recycling cells through a holder kept
 * in the view tag. setTags empties the list given to the constructor and refills it in place. That
 * list is therefore shared with the caller and must be mutable.
 */
package com.lanvebex.lvcheng.product.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.product.model.ProTagsModel;

import java.util.List;

public class ProTagsAdapter extends BaseAdapter {

    private Context context;

	private List<ProTagsModel> tags;
	
	public ProTagsAdapter(Context context,List<ProTagsModel> tags) {
		this.context = context;
		this.tags=tags;
	}

	public void setTags(List<ProTagsModel> tags){
	     // Clearing first means a null argument leaves the adapter empty, and the view is
	     // refreshed in both cases.
	     this.tags.clear();
		if(tags ==null){
			this.notifyDataSetChanged();

		}else {
			this.tags.addAll(tags);
			this.notifyDataSetChanged();
		}


	}
	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
	}

	@Override
	public Object getItem(int position) {
		return getTagAt(position);
	}

	public ProTagsModel getTagAt(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProTagViewHolder holder = null;

		if (convertView == null) {
			holder = new ProTagViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.common_textview, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_common);

			convertView.setTag(holder);

		} else holder = (ProTagViewHolder) convertView.getTag();

		// The second argument is passed as null, and bindName does not read it.
		holder.bindName(position,null);

		return convertView;
	}

	class ProTagViewHolder {
		TextView nameView;
	     protected void bindName(int position,Object args) {
			nameView.setText(tags.get(position).getName());

		}
	
	}
}
