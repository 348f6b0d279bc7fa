/*
 * Shows the "mine" tab: each onResume fills the label with the stored phone number, or with the
 * not-logged-in text. Both entries check the login first: orders fall back to toLogin, while the
 * account entry opens LoginActivity with "to" set, so that a successful login goes on to
 * MyInfoActivity.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.db.UserDao;

public class MyActivity extends BaseActivity implements View.OnClickListener{
		private UserDao dao;
		private TextView tv;

		@Override
		protected void loadViewLayout() {
			setContentView(R.layout.my);
		}

		@Override
		protected void processLogic() {
			// onResume and onClick both use dao, so this must run before the first onResume.
			dao=new UserDao(getApplicationContext());
		}

		@Override
		protected void findViewById() {
			tv= (TextView) this.findViewById(R.id.my_account_name);
			findViewById(R.id.my_account).setOnClickListener(this);
			findViewById(R.id.my_order).setOnClickListener(this);
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			if(dao.isLogin()){
				tv.setText(dao.getUserInfo().getPhone());
			}else{
				tv.setText(R.string.account_no_login);
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.my_order://我的订单
				if(!dao.isLogin()){
					toLogin();
					return;
				}
				startActivity(new Intent(getApplicationContext(), OrderActivity.class));
				toNextPage();
				break;
			case R.id.my_account://我的账户
				if(!dao.isLogin()){
					// The "to" extra makes LoginActivity open MyInfoActivity after a successful
					// login.
					startActivity(new Intent(MyActivity.this, LoginActivity.class).putExtra("to", true));
					overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_null);
					return;
				}
				startActivity(new Intent(getApplicationContext(), MyInfoActivity.class));
				toNextPage();
				break;
			default:
				break;
			}
			
		}

}
