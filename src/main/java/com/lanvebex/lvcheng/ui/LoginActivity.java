/*
 * Lets the user log in with a phone number and either a password or an SMS code, and the radio
 * button swaps which input panel is visible. Code requests and logins both go through sendData,
 * which posts to the getCheckcode endpoint with type "send" or "login", and the ret and msg fields
 * of the JSON reply decide what follows. A successful login stores the user locally as logged in,
 * then either returns RESULT_OK to the caller or, when the activity was opened with the "to"
 * extra, opens MyInfoActivity. A confirmed code request starts a one-second Timer whose ticks go
 * through a main-thread Handler to count down the resend label.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.bean.UserInfo;
import com.lanvebex.lvcheng.db.UserDao;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.StringUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 * 包括普通登录和手机验证码登录
 */
public class LoginActivity extends BaseActivity implements OnClickListener {

	private EditText et_phone;// 普通登录手机
	private EditText et_psd;// 普通登录密码
	private RadioButton login_normal;
	private View ll_normal;

	private EditText et_phonec;// 验证码手机
	private EditText et_code;// 验证码登录密码
	private View ll_phone;
	private TextView tv_getcode;
	/**
	 * True when the activity was opened with the "to" extra, as MyActivity's account entry does;
	 * after a successful login it opens MyInfoActivity instead of returning a result.
	 */
	private boolean istomy;
	private UserDao dao;

	/**
	 * Seconds left on the resend countdown: setTime sets it to 59, each handler tick lowers it,
	 * and 0 means the countdown is over.
	 */
	int second;

	Timer timer;
	TimerTask timerTask;

	/**
	 * Last phone number read from either input; the login callback and the resend listener built
	 * in changeText reuse it.
	 */
	private String phone;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.login);
		dao = new UserDao(getApplicationContext());
		// Defaults to false when the extra is absent.
		istomy=getIntent().getBooleanExtra("to", false);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void findViewById() {
		
		findViewById(R.id.close).setOnClickListener(this);
		// 注册
		findViewById(R.id.regist).setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		//验证码
		tv_getcode= (TextView) this.findViewById(R.id.get_code);
		tv_getcode.setOnClickListener(this);
		//普通登录
		et_phone= (EditText) this.findViewById(R.id.et_account);
		et_psd= (EditText) this.findViewById(R.id.et_pwd);
		//验证码手机、验证码
		et_phonec= (EditText) this.findViewById(R.id.et_account_phone);
		et_code= (EditText) this.findViewById(R.id.et_code);

		ll_normal=findViewById(R.id.login_general_ll);
		ll_phone=findViewById(R.id.login_phone_ll);
		login_normal = (RadioButton) this.findViewById(R.id.login_general);
		// Checked shows the password panel and hides the code panel; unchecked does the reverse,
		// and login reads this same state again when it picks its branch.
		login_normal.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					ll_normal.setVisibility(View.VISIBLE);
					ll_phone.setVisibility(View.GONE);
				} else {
					ll_normal.setVisibility(View.GONE);
					ll_phone.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_code://验证码
			phone=et_phonec.getText().toString();
			// A code request shows no progress dialog, unlike a login.
			if(StringUtil.isNull(phone) || !StringUtil.isNumeric(phone)){
				Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			sendData(phone, "send","");
			break;
		case R.id.close:
			defaultFinish();
			overridePendingTransition(R.anim.slide_null,R.anim.slide_bottom_out);
			break;
		case R.id.regist:
			startActivity(new Intent(this, RegistActivity.class));
			toNextPage();
			break;
		case R.id.btn_login:
			// 判断是采用普通登录还是采用验证码登录
			if (login_normal.isChecked()) {//普通登录
				phone = et_phone.getText().toString();
				String psd=et_psd.getText().toString();
				if (StringUtil.isNull(phone)) {
					showShortToast("请输入手机号");
					return;
				}
				if (!StringUtil.isNumeric(phone)) {
					showShortToast("请输入有效的手机号");
					return;
				}
				if (StringUtil.isNull(psd)) {
					showShortToast("请输入密码");
					return;
				}
				startProgressDialog();
				sendData(phone, "login", psd);
			} else {//验证码登录
				phone = et_phonec.getText().toString();
				String code=et_code.getText().toString();
				if (StringUtil.isNull(phone)) {
					showShortToast("请输入手机号");
					return;
				}
				if (!StringUtil.isNumeric(phone)) {
					showShortToast("请输入有效的手机号");
					return;
				}
				if (StringUtil.isNull(code)) {
					showShortToast("请输入密码");
					return;
				}
				startProgressDialog();
				// Both modes send type "login" and put the password or the code in the same cipher
				// field, so the request differs only in that value.
				sendData(phone, "login",code);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 请求验证码或登录
	 */
	private void sendData(String phone,String type,final String cipher) {
		RequestVo vo = new RequestVo();
		vo.context = this;
		vo.requestUrl = getString(R.string.app_host)
				.concat("getCheckcode");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uuid", deviceId);
		map.put("account", phone);
		map.put("type", type);
		map.put("cipher", cipher);
		vo.requestDataMap = map;
		getDataFromServer(vo, new DataCallback<String>() {
			@Override
			public void processData(String result, boolean success) {
				stopProgressDialog();
				try {
					// If the reply is not JSON, or it lacks ret or msg, a JSONException is thrown
					// and only printed, so no toast is shown.
					JSONObject obj = new JSONObject(result);
					String ret=obj.getString("ret");
					String msg=obj.getString("msg");
					// The server's msg is shown for every parsed reply, whether it reports success
					// or not.
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
					if("login".equals(type)){
						if("1".equals(ret)){
							AddrActivity.isRefresh=true;
							String uid=obj.getJSONObject("user").getString("id");
							//插入数据库
							if(login_normal.isChecked()){
								UserInfo info=new UserInfo(uid,phone, cipher,true);
								dao.insertorUpdateUser(info);
							}else{
								UserInfo info=new UserInfo(uid,phone, "",true);
								dao.insertorUpdateUser(info);
							}
							//登录成功退出
							if(istomy){
								defaultFinish();
								overridePendingTransition(R.anim.slide_null,R.anim.slide_bottom_out);
								startActivity(new Intent(getApplicationContext(), MyInfoActivity.class));
								toNextPage();
							}else{
								setResult(RESULT_OK);
								defaultFinish();
								overridePendingTransition(R.anim.slide_null,R.anim.slide_bottom_out);
							}
						}
					}else if("send".equals(type)){
						if("1".equals(ret)){
							// The countdown starts only when the server confirms the code was
							// sent.
							setTime();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * 验证码停留时间
	 */
	private void setTime() {
		// Cancelling any running timer first keeps two timers from both lowering second. The first
		// tick runs at once, so the label shows 58 right away; after 59 ticks second is 0, the
		// label resets, and the next tick stops the timer.
		second = 59;
		if (timer != null) {
			timer.cancel();
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on a background thread, so UI changes are handed to the handler,
				// which was created on the main thread.
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);
			}
		};
		timer = new Timer();
		timer.schedule(timerTask, 0, 1000);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// When the tick that lowers second to 0 calls changeText, the button is re-enabled;
			// the tick after it finds 0 here and stops the timer.
			if (second == 0) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				if (timerTask != null) {
					timerTask = null;
				}
				changeText();
			} else {
				second--;
				changeText();
			}
		}
	};



	private void changeText() {
		if (second == 0) {
			tv_getcode.setClickable(true);
			tv_getcode.setText("获取验证码");
			tv_getcode.setTextColor(0xff17abbf);
			// Replaces the activity's listener on this view; a resend uses the stored phone
			// without reading et_phonec again or checking it.
			tv_getcode.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					sendData(phone, "send","");
					tv_getcode.setClickable(false);
				}
			});
		} else {
			tv_getcode.setTextColor(0xffababab);
			tv_getcode.setText("重新发送(" + second + ")");
		}
	}

	/**
	 * Pads one-digit values with a leading zero: 5 gives "05" and 12 stays "12"; -5 has two
	 * characters and is left unchanged.
	 */
	public String timeFormat(int x) {
		String s = "" + x;
		if (s.length() == 1) {
			s = "0" + s;
		}
		return s;
	}

	@Override
	public void onDestroy() {
		// Stops the ticks so none reach the handler after the activity is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask = null;
		}
		super.onDestroy();
	}

}
