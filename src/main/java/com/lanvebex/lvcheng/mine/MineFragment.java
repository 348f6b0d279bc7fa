/*
 * Shows the account line from UserSession and routes taps on the account and order entries. Any
 * tap while logged out opens LoginActivity. Once logged in, the order entry opens the order
 * chooser.
 */
package com.lanvebex.lvcheng.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseFragment;
import com.lanvebex.lvcheng.login.UserSession;
import com.lanvebex.lvcheng.order.view.MyOrdersChooseActivity;
import com.lanvebex.lvcheng.ui.LoginActivity;

/**
 * “我的”标签页：账户（手机号或未登录）、我的订单
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
	View rootView;
	TextView accountName;

	@Override
	public int getLayoutId() {
		return R.layout.mine_fragment;
	}

	@Override
	public void initViews(View rootView) {
		this.rootView = rootView;
		accountName = (TextView) rootView.findViewById(R.id.my_account_name);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {
		rootView.findViewById(R.id.my_account).setOnClickListener(this);
		rootView.findViewById(R.id.my_order).setOnClickListener(this);
	}

	/**
	 * The account text is refreshed on resume and whenever the fragment is shown again, so a login
	 * made in LoginActivity appears on return.
	 */
	@Override
	public void onResume() {
		super.onResume();
		showAccount();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			showAccount();
		}
	}

	void showAccount() {
		accountName.setText(UserSession.isLoggedIn() ? UserSession.getPhone() : getString(R.string.account_no_login));
	}

	@Override
	public void onClick(View v) {
		if (!UserSession.isLoggedIn()) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return;
		}
		// A tap on my_account while logged in does nothing beyond passing the login check.
		if (v.getId() == R.id.my_order) {
			startActivity(new Intent(getActivity(), MyOrdersChooseActivity.class));
		}
	}
}
