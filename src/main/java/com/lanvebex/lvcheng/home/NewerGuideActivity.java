/*
 * Shows a swipeable first-run guide in a ViewPager. The user leaves it for MainActivity either
 * through the open button on the last page or by settling on that page after scrolling. initPages
 * needs the inflater from initViews and the pager from initData, so both must have run before
 * initOthers.
 */
package com.lanvebex.lvcheng.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.FirstLaunchPrefs;
import com.lanvebex.lvcheng.home.product.adapter.BannerPagerAdapter;

import java.util.ArrayList;

public class NewerGuideActivity extends BaseActivity implements OnPageChangeListener{

	private ViewPager viewPager;//启动页viewPager
	LayoutInflater inflater;
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_guide);
		inflater = LayoutInflater.from(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@SuppressLint("InflateParams")
	private void initPages(ArrayList<Integer> imageIds) {
		pageViews = new ArrayList<View>();

		for (int i = 0; i < imageIds.size(); i++) {
			// The last id only sets the page count, because its slot becomes the guide_open layout
			// with the open button. With the three ids below, pages 0 and 1 show guide1 and
			// guide2, and page 2 is the open page.
			if (i == imageIds.size() - 1) {
				View pageOpen = inflater.inflate(R.layout.guide_open, null);
				pageOpen.findViewById(R.id.open).setOnClickListener(new GuideClickListener(this));
				pageViews.add(pageOpen);
			} else {
				pageView = inflater.inflate(R.layout.page, null);
				ImageView imageView = (ImageView) pageView.findViewById(R.id.iv_pic);
				imageView.setImageResource(imageIds.get(i));

				pageViews.add(pageView);
			}
		}
		
		pagerAdapter = new BannerPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void initData() {
		viewPager = (ViewPager) findViewById(R.id.viewpager_guide);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initOthers() {
		ArrayList<Integer> imageIds = new ArrayList<Integer>();
		imageIds.add(R.drawable.guide1);
		imageIds.add(R.drawable.guide2);
		imageIds.add(R.drawable.guide3);
		initPages(imageIds);
	}

	private BannerPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews;
	private View pageView;
	@Override
	public void onPageSelected(int position) {
		int selectItem = position % pageViews.size();
		
		if(selectItem == 0){
			
		}else if(selectItem == pageViews.size() -1){
			
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// When scrolling stops on the last page, the guide closes. MainActivity is started and the
		// flag cleared only on first launch; after that, the open button's listener no longer
		// acts.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if(currentPage == pageViews.size() - 1){
				finish();
				if(FirstLaunchPrefs.isFirstLaunch()){
					startActivity(new Intent(NewerGuideActivity.this, MainActivity.class));
					FirstLaunchPrefs.setFirstLaunch(false);
					finish();
				}
			}
		}
	}
	
	
	/**
	 * Stays 0 until onPageScrolled has reported the last page at least once; from then on it
	 * follows the pager's position.
	 */
	int currentPage;
	int lastPageScrollCount;
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// The count is checked before it is incremented, so the first callback at the last page
		// does not yet move currentPage; a later callback does.
		if(lastPageScrollCount > 0){
			currentPage = position;
		}
		if(position == pageViews.size() - 1){
			lastPageScrollCount++;
		}
	}
	
	
}
