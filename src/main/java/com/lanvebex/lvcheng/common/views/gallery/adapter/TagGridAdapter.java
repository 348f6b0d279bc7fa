/*
 * Feeds one page of tags to a grid. The paged constructor copies every tag from the page's first
 * index to the end of the list, so grid position 0 is that page's first tag, and getCount limits
 * how many show. Each cell is inflated once, its views cached in a ViewHolder stored on the view's
 * tag, then rebound to its tag's Glide-loaded image and name.
 */
package com.lanvebex.lvcheng.common.views.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.home.bean.HomeModel;

import java.util.ArrayList;
import java.util.List;

public class TagGridAdapter extends BaseAdapter {

    private Context context;

    private List<HomeModel.ProductTagEntity> tags;
    private int pageIndex ;
    private int pageSize;
    /**
     * Size of the whole list rather than of the copied slice; getCount uses it to size the last
     * page.
     */
    private int totalCount;

    public TagGridAdapter(Context context, List<?> entries) {
        this.context = context;
        this.tags = (List<HomeModel.ProductTagEntity>) entries;
    }

    public TagGridAdapter(Context context, List<?> entries, int pageIndex, int pageSize) {
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;

        tags = new ArrayList<HomeModel.ProductTagEntity>();
        totalCount = entries.size();
        // Starts at pageIndex * pageSize, for example 8 for page 1 of size 8, and runs to the end
        // of the list.
        for(int i = pageIndex * pageSize; i< entries.size(); i++)
        {
            tags.add((HomeModel.ProductTagEntity) entries.get(i));
        }
    }

    @Override
    public int getCount() {
        // Only the page whose index equals totalCount / pageSize is short: with 17 tags and size 8
        // that is page 2, showing 17 - 16 = 1 tag, while every other page shows pageSize. When the
        // count divides evenly no page reaches that index.
        int pageCount = totalCount / pageSize;
        if (pageIndex == pageCount) {
            return totalCount - pageIndex * pageSize;
        }
        return pageSize;
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cachedView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled cell already carries its ViewHolder in its tag, so inflation and view lookups
        // happen only for new cells.
        if (null == cachedView) {
            holder = new ViewHolder();
            cachedView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);
            holder.image = (ImageView) cachedView.findViewById(R.id.imgurl);
            holder.title = (TextView) cachedView.findViewById(R.id.title);
            cachedView.setTag(holder);
        } else {
            holder = (ViewHolder) cachedView.getTag();
        }
        holder.bind(position, null);
        return cachedView;
    }

    class ViewHolder {
        ImageView image;
        TextView title;

        protected void bind(int index, Object obj) {
            // Falls back to sm_default when the image load fails.
            Glide.with(context).load(tags.get(index).getImgurl()).error(R.drawable.sm_default).into(image);
            title.setText(tags.get(index).getName());
        }

    }

}
