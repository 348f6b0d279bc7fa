/*
 * Collects a name, phone, email and message and posts them to the server's saveContact endpoint to
 * create an order. When UserDao reports a login, the login button and code row are hidden, the
 * phone is prefilled, and the form is submitted directly. Otherwise the user first requests an SMS
 * code through getCheckcode with type "send", which starts a countdown on the code button. The
 * code is then checked with type "validate", and a success there triggers addContact. A Timer
 * thread posts a message every second to a main-thread Handler that updates the shared field
 * second and redraws the button.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.application.MyApplication;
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

public class ContactActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_name, et_phone, et_email, et_msg;
	private EditText et_code;
	private UserDao dao;
	private Button login;
	private String name, phone, email, msg, code;
	private TextView tv_getCode;

	/**
	 * Seconds left in the code countdown. It is set by setTime and is changed only inside handler,
	 * so all reads and writes happen on the main thread.
	 */
	int second;
	Timer timer;
	TimerTask timerTask;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Trace from setTime's 59: ticks 1 to 59 run the else branch, showing 58 down to 0,
			// and the label is restored at the 59th tick. The 60th tick lands here with second
			// already 0, cancels the timer and redraws once more.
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
	private View ll_code;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.contact);
		dao = new UserDao(getApplicationContext());
	}

	@Override
	protected void processLogic() {
		if (dao.isLogin()) {
			login.setVisibility(View.GONE);
			ll_code.setVisibility(View.GONE);
			et_phone.setText(dao.getUserInfo().getPhone());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the processLogic check on every resume, so a login completed in the screen
		// opened by toLogin hides the code fields when the user comes back.
		if (dao.isLogin()) {
			login.setVisibility(View.GONE);
			ll_code.setVisibility(View.GONE);
			et_phone.setText(dao.getUserInfo().getPhone());
		}
	}

	@Override
	protected void findViewById() {
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText(getString(R.string.contact_title));
		findViewById(R.id.return_back).setOnClickListener(this);
		login = (Button) findViewById(R.id.contact_login);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_email = (EditText) findViewById(R.id.et_email);
		et_code = (EditText) findViewById(R.id.et_code);
		et_msg = (EditText) findViewById(R.id.et_msg);
		ll_code = findViewById(R.id.code);
		login.setOnClickListener(this);
		tv_getCode = (TextView) findViewById(R.id.get_code);
		tv_getCode.setOnClickListener(this);

		findViewById(R.id.btn_next).setOnClickListener(this);
	}

	private void addContact() {
		startProgressDialog();
		RequestVo vo = new RequestVo();
		vo.context = this;
		vo.requestUrl = getString(R.string.app_host).concat("saveContact");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		map.put("handset", phone);
		map.put("email", email);
		map.put("message", msg);
		map.put("uuid", deviceId);
		// Anonymous submissions send uid "0"; logged-in ones send the stored user's uid.
		String uid = "0";
		if (dao.isLogin()) {
			uid = dao.getUserInfo().getUid();
		}
		map.put("uid", uid);
		vo.requestDataMap = map;

		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				stopProgressDialog();
				try {

					JSONObject obj = new JSONObject(result);
					// Only ret "1" counts as success. A missing ret, or a body that is not JSON,
					// throws JSONException, which is only printed, and the dialog has already been
					// stopped.
					if ("1".equals(obj.getString("ret"))) {

						Toast.makeText(getApplicationContext(),
								"添加联系人信息成功,订单生成", Toast.LENGTH_SHORT).show();
						MyApplication.getInstance().saveBoxNum(0);
						// An anonymous user is saved locally from the response, taking either a
						// top-level uid or a user object's id and handset. If neither key is
						// present, empty strings are stored.
						if (!dao.isLogin()) {
							String uid = "";
							String uphone = "";
							if (obj.has("uid")) {
								uid = obj.getString("uid");
							} else if (obj.has("user")) {
								uid = obj.getJSONObject("user").getString("id");
								uphone = obj.getJSONObject("user").getString(
										"handset");
							}
							UserInfo info = new UserInfo(uid, uphone, "", true);
							dao.insertorUpdateUser(info);

						}
						// Finishing first takes this form off the back stack, so Back from
						// OrderActivity does not return to a submitted form.
						finish();
						startActivity(new Intent(getApplicationContext(),
								OrderActivity.class));

						toNextPage();
					} else {
						Toast.makeText(getApplicationContext(),
								"添加联系人信息失败，请稍候重试", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_login:
			toLogin();
			break;
		case R.id.get_code:
			phone = et_phone.getText().toString();
			startProgressDialog();
			sendData(phone, "send", "");
			break;
		case R.id.btn_next:
			name = et_name.getText().toString();
			phone = et_phone.getText().toString();
			code = et_code.getText().toString();
			email = et_email.getText().toString();
			msg = et_msg.getText().toString();
			// The checks run in order, and the first failure shows its toast and breaks, so
			// nothing is sent to the server.
			if (StringUtil.isNull(name)) {
				showShortToast("请输入姓名");
				break;
			} else if (StringUtil.isNull(phone)) {
				showShortToast("请输入手机号");
				break;
			} else if (!StringUtil.isNumeric(phone)) {
				showShortToast("请输入有效的手机号");
				break;
			} else if (StringUtil.isNull(email)) {
				showShortToast("请输入邮箱");
				break;
			} else if (!StringUtil.isEmail(email)) {
				showShortToast("请输入正确的邮箱");
				break;
			}
			if (dao.isLogin()) {
				addContact();
			} else {
				// Without a login, a non-empty code is required; addContact is then reached only
				// through the "validate" callback in sendData.
				if (StringUtil.isNull(code)) {
					showShortToast("请输入验证码");
					break;
				} else {

					startProgressDialog();
					sendData(phone, "validate", code);
				}
			}
			break;
		case R.id.return_back:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 
	 * 访问服务器处理验证码 type=send 发送验证码 type=validate 校验验证码
	 * 
	 * @param phone
	 */
	private void sendData(String phone, final String type, String cipher) {

		startProgressDialog();
		RequestVo vo = new RequestVo();
		vo.context = this;
		vo.requestUrl = getString(R.string.app_host).concat("getCheckcode");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uuid", deviceId);
		map.put("account", phone);
		map.put("type", type);
		map.put("cipher", cipher);
		vo.requestDataMap = map;

		// The server's msg is toasted for either type, whatever ret is. Only ret "1" advances:
		// "send" starts the countdown and "validate" submits the contact.
		getDataFromServer(vo, new DataCallback<String>() {

			@Override
			public void processData(String result, boolean success) {
				stopProgressDialog();
				try {
					JSONObject obj = new JSONObject(result);
					String ret = obj.getString("ret");
					String msg = obj.getString("msg");
					Toast.makeText(getApplicationContext(), msg,
							Toast.LENGTH_SHORT).show();
					if ("send".equals(type)) {
						if ("1".equals(ret)) {
							setTime();
						}
					} else if ("validate".equals(type)) {
						if ("1".equals(ret)) {
							showShortToast("正在生成订单，请稍候");
							startProgressDialog();
							addContact();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Any running timer is cancelled before a new one is created, so two timers cannot both
	 * decrement second. A delay of 0 with a period of 1000 ms makes the first tick fire at once.
	 */
	private void setTime() {
		second = 59;
		if (timer != null) {
			timer.cancel();
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's own thread, so the UI change goes through the
				// Handler instead of touching views here.
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		};
		timer = new Timer();
		timer.schedule(timerTask, 0, 1000);
	}

	/**
	 * 刷新验证码按钮：倒计时结束时恢复为获取验证码，否则显示剩余秒数
	 */
	private void changeText() {
		if (second == 0) {
			// At zero the button becomes clickable again, and its listener is replaced by one that
			// only resends the code and disables clicks until the next countdown.
			tv_getCode.setClickable(true);
			tv_getCode.setText("获取验证码");
			tv_getCode.setTextColor(0xff17abbf);
			tv_getCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendData(phone, "send", "");
					tv_getCode.setClickable(false);
				}
			});
		} else {
			tv_getCode.setTextColor(0xffababab);
			tv_getCode.setText("重新发送(" + second + ")");
		}
	}

	/**
	 * 将时间格式转换 若只为一位数的前加 0
	 * 
	 * @param x
	 * @return
	 */
	public String timeFormat(int x) {
		// Pads single-digit values: 5 becomes "05" and 12 stays "12". -5 gives "-5", already two
		// characters, so it is not padded.
		String s = "" + x;
		if (s.length() == 1)
			s = "0" + s;
		return s;
	}

	@Override
	public void onDestroy() {
		// Stops the timer so no more ticks reach the handler after the activity is gone.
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
