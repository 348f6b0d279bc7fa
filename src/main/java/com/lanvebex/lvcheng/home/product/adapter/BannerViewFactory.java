/*
 * Builds each banner page for the LMBanners widget from an image URL. It inflates the common
 * banner layout, then has Glide load the URL into its image view, showing the default image if
 * loading fails.
 */
package com.lanvebex.lvcheng.home.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.views.lbanners.LMBanners;
import com.lanvebex.lvcheng.common.views.lbanners.adapter.BannerAdapter;

/**
 * @ClassName:BannerViewFactory
 */
public class BannerViewFactory implements BannerAdapter<String> {

    private Context context;
    public BannerViewFactory(Context ctx){
        this.context= ctx;
    }

    @Override
    public View createView(LMBanners banners, Context context, int position, String data) {

        // The context given to the constructor is used here, not the one passed to this call. The
        // banners and position arguments are not read.
        LayoutInflater inflater = LayoutInflater.from(this.context); // 1、取得LayoutInflater对象
        View view = inflater.inflate(R.layout.common_banner, null);
        ImageView image = (ImageView) view.findViewById(R.id.banner_image);
        Glide
                .with(this.context)
                .load(data)
                .error(R.drawable.default_img)
                .into(image);
        return view;

    }
}
