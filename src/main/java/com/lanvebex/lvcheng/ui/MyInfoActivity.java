/*
 * Shows the stored user's details and offers logout. processLogic reads the user from UserDao and
 * fills the views that findViewById bound, so binding must come first and a user record must
 * exist. The account and phone fields both show the phone number, the password field shows only a
 * fixed notice, and email is blank.
 */
package com.lanvebex.lvcheng.ui;

import android.view.View;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.db.UserDao;

/**
 * 我的信息
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
	private UserDao dao;
	private UserInfo info;
	private TextView phone;
	private TextView account;
	private TextView email;
	private TextView psd;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.my_info);
		dao = new UserDao(getApplicationContext());

	}

	@Override
	protected void processLogic() {
		// The result is used without a null check, so a stored user must exist.
		info = dao.getUserInfo();
		account.setText(info.getPhone());
		phone.setText(info.getPhone());
		psd.setText("已经设置密码");
		email.setText("");
	}

	@Override
	protected void findViewById() {
		TextView title = (TextView) this.findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.my_info_title));

		findViewById(R.id.return_back).setOnClickListener(this);
		account = (TextView) this.findViewById(R.id.my_account);
		psd = (TextView) this.findViewById(R.id.my_psd);
		phone = (TextView) this.findViewById(R.id.my_phone);
		email = (TextView) this.findViewById(R.id.my_email);

		findViewById(R.id.btn_exit_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_exit_login:// 退出登录
			// Logout keeps the user's record but saves it with the login flag cleared, so isLogin
			// checks elsewhere report logged out.
			info.setLogin(false);
			dao.insertorUpdateUser(info);
			//返回
			finish();
			break;
		case R.id.return_back:
			finish();
			break;
		}
	}

}
