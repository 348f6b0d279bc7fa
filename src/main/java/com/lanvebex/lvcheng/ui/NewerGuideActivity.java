/*
 * Shows a first-run guide in a ViewPager: plain image pages, with a final page that has an open
 * button. The user leaves either by tapping open or by going idle on the last page. Both paths set
 * the FIRST_START preference and start MainActivity only while that flag is still unset.
 * lastPageScrollCount and currentPage track whether the user has reached the last page.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.adapter.MyViewPagerAdapter;
import com.lanvebex.lvcheng.util.Constant;

import java.util.ArrayList;

public class NewerGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
	
	private ViewPager viewPager;
	private MyViewPagerAdapter adapter;
	private ArrayList<View> views;
	private View view;
	/**
	 * Counts onPageScrolled callbacks reported at the last index; currentPage is updated only once
	 * this is above zero.
	 */
	int lastPageScrollCount;
	int currentPage;
	LayoutInflater inflater ;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_guide);
		inflater = LayoutInflater.from(this);
	}
	
	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void processLogic() {
		ArrayList<Integer> pic =new ArrayList<Integer>();
		pic.add(R.drawable.guide1);
		pic.add(R.drawable.guide2);
		initViewPager(pic);
	};
	
	
	@SuppressLint("InflateParams")
	private void initViewPager(ArrayList<Integer> pic) {
		views = new ArrayList<View>();
		for (int i = 0; i < pic.size(); i++) {
			// The last index gets the guide_open layout with its open button; every earlier index
			// gets an image page.
			if(i==pic.size()-1){
				View v = inflater.inflate(R.layout.guide_open, null);
				View open=v.findViewById(R.id.open);
				open.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Acts only while the first-start flag is unset, so once it is set,
						// tapping open does nothing here.
						if(!getSharedPreferences(Constant.FIRST_START_CACHE_NAME, MODE_PRIVATE).getBoolean(Constant.FIRST_START, false)){
							getSharedPreferences(Constant.FIRST_START_CACHE_NAME, MODE_PRIVATE).edit().putBoolean(Constant.FIRST_START, true).commit(); 
							startActivity(new Intent(NewerGuideActivity.this, MainActivity.class));
							finish();
						}
					}
				});
				views.add(v);
			}else{
				view = inflater.inflate(R.layout.page, null);
				ImageView iv = (ImageView) view.findViewById(R.id.iv_pic);
				iv.setImageResource(pic.get(i));
				views.add(view);
			}
		}
		adapter = new MyViewPagerAdapter(views);
		// viewPager is bound in findViewById, so that must run before processLogic.
		viewPager.setAdapter(adapter);

	}

	@Override
	protected void findViewById() {
		viewPager = (ViewPager) this.findViewById(R.id.viewpager_guide);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageSelected(int position) {
		if (position % views.size() != 0) {
		}else
		{
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Finishes whenever scrolling settles on the last page, but launches MainActivity and sets
		// the flag only on the first run.
		if(state == ViewPager.SCROLL_STATE_IDLE && currentPage == views.size()-1){
			finish();
			if(!getSharedPreferences(Constant.FIRST_START_CACHE_NAME, MODE_PRIVATE).getBoolean(Constant.FIRST_START, false)){
				startActivity(new Intent(NewerGuideActivity.this, MainActivity.class));
				overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
				getSharedPreferences(Constant.FIRST_START_CACHE_NAME, MODE_PRIVATE).edit().putBoolean(Constant.FIRST_START, true).commit(); 
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// With two pages, the first callback at position 1 only raises the count; later callbacks
		// record the position. Dragging back to page 0 therefore sets currentPage to 0, which
		// stops the exit.
		if(lastPageScrollCount >0){
			currentPage=position;
		}
		if(position==views.size()-1){
			lastPageScrollCount++;
		}
	}
}
