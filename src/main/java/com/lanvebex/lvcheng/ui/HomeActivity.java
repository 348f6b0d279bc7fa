/*
 * Shows HomeFragment inside home_content as the home tab's content.
 */
package com.lanvebex.lvcheng.ui;

import com.lanvebex.lvcheng.R;

/**
 * 旧版主页的首页标签：内容就是 HomeFragment
 */
public class HomeActivity extends BaseActivity {

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.home_activity);
		// After recreation the FragmentManager restores the old fragment, so adding only when none
		// exists avoids a second copy stacked on it.
		if (getSupportFragmentManager().findFragmentById(R.id.home_content) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.home_content, new HomeFragment()).commit();
		}
	}
}
