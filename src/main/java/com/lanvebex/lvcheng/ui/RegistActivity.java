/*
 * Runs a three-step registration: the phone number requests an SMS code, the code is validated,
 * then a password completes the account. Each button sets curStep before calling sendData, which
 * posts to getCheckcode with a type naming the step. The shared callback reads curStep to decide
 * how to advance the radio indicators and the visible step panels when ret is "1". Accepted
 * phones, and at the end the password, are stored locally through UserDao. After step one, a
 * java.util.Timer ticks once a second into a main-thread Handler that counts down the resend label
 * and re-arms it at zero.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class RegistActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Panels for the three steps, hidden and shown in sendData's callback as each step succeeds.
	 */
	private View step1,step2,step3;
	private RadioButton rb1,rb2,rb3;
	private Button btncode;
	private CheckBox boxAgree,cb_psd;
	private TextView time;
	private EditText et_phone,et_code,et_psd;
	private UserDao dao;
	/**
	 * Which step the next server reply belongs to; set by each click handler just before its
	 * request.
	 */
	private int curStep = 1;
	Timer timer;
	TimerTask timerTask;
	/**
	 * Seconds left on the resend countdown, started at 59 by setTime.
	 */
	int second;
	private String phone;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.regist);
		dao = new UserDao(getApplicationContext());
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void findViewById() {
		findViewById(R.id.regist_return).setOnClickListener(this);
		findViewById(R.id.colse).setOnClickListener(this);
		rb1 = (RadioButton) findViewById(R.id.regist_step1);
		rb2 = (RadioButton) findViewById(R.id.regist_step2);
		rb3 = (RadioButton) findViewById(R.id.regist_step3);
		step1 = findViewById(R.id.ll_step1);
		step2 = findViewById(R.id.ll_step2);
		step3 = findViewById(R.id.ll_step3);
		boxAgree = (CheckBox) findViewById(R.id.regist_checkbox);
		et_phone = (EditText) findViewById(R.id.et_phone);
		btncode = (Button) findViewById(R.id.btn_getcode);
		btncode.setOnClickListener(this);
		boxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// The get-code button is usable only while the agreement box is checked.
				btncode.setEnabled(isChecked);
			}
		});
		et_code = (EditText) findViewById(R.id.et_code);
		findViewById(R.id.btn_commit_code).setOnClickListener(this);
		time = (TextView) findViewById(R.id.code_time);
		et_psd = (EditText) findViewById(R.id.et_psd);
		cb_psd = (CheckBox) findViewById(R.id.box_switch);
		findViewById(R.id.btn_regist_and_login).setOnClickListener(this);
		cb_psd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the switch shows the password as plain text; unchecking restores masked
				// input.
				if(isChecked)
					et_psd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				else
					et_psd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		});
	}
	
	/**发送请求
	 * @param phone 
	 * @param type 请求类型(enroll:注册获取验证码,validate:校验验证码,空为完成注册)
	 * @param cipher
	 */
	private void sendData(String phone,String type,String cipher) {
		startProgressDialog();
        RequestVo vo = new RequestVo();
        vo.context = RegistActivity.this;
        vo.requestUrl = getString(R.string.app_host).concat("getCheckcode");
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("uuid", deviceId);
        requestDataMap.put("account", phone);
        // type is enroll for sending a code, validate for checking it, and empty for the final
        // registration; cipher carries the SMS code or the password.
        requestDataMap.put("type", type);
        requestDataMap.put("cipher", cipher);
        vo.requestDataMap = requestDataMap;
        getDataFromServer(vo, new DataCallback<String>() {

            @Override
            public void processData(String result, boolean success) {
            	stopProgressDialog();
            	try {
					JSONObject json = new JSONObject(result);
					String ret = json.getString("ret");
					String msg = json.getString("msg");
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
					// The reply is interpreted by curStep as it stands when the reply arrives; a
					// ret other than "1" only shows the toast and leaves the current panel in
					// place.
					switch(curStep){
						case 1://验证手机
							if("1".equals(ret)){
								// The phone is saved with an empty password as soon as the server
								// accepts it, and the resend countdown starts; a later successful
								// resend starts a new one.
								UserInfo info = new UserInfo("", phone, "", false);
								dao.insertorUpdateUser(info);
								rb1.setChecked(false);
								rb2.setChecked(true);
								step1.setVisibility(View.GONE);
								step2.setVisibility(View.VISIBLE);
								setTime();
							}
							break;
						case 2://验证短信
							if("1".equals(ret)){
								rb2.setChecked(false);
								rb3.setChecked(true);
								step2.setVisibility(View.GONE);
								step3.setVisibility(View.VISIBLE);
							}
							break;
						case 3://完成注册
							if("1".equals(ret)){
								// The accepted password is saved with the phone before the screen
								// closes.
								UserInfo info = new UserInfo("", phone, cipher, false);
								dao.insertorUpdateUser(info);
								finish();
							}
							break;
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
		case R.id.regist_return:
			finish();
			break;
		case R.id.colse:
			finish();
			break;
		case R.id.btn_getcode:
			curStep = 1;
			// Re-syncs the button's enabled state with the agreement box.
			if(!boxAgree.isChecked())
				btncode.setEnabled(false);
			else
				btncode.setEnabled(true);
			phone = et_phone.getText().toString();
			// Rejects an empty or non-numeric phone before any request is sent.
			if(StringUtil.isNull(phone)||!StringUtil.isNumeric(phone)){
				Toast.makeText(getApplicationContext(), "请输入有效的手机号", Toast.LENGTH_SHORT).show();
			}else{
				sendData(phone, "enroll", "");
			}
			break;
		case R.id.btn_commit_code:
			curStep = 2;
			String code = et_code.getText().toString();
			if(StringUtil.isNull(code)){
				Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
			}else{
				sendData(phone, "validate", code);
			}
			break;
		case R.id.btn_regist_and_login:
			curStep = 3;
			String psd = et_psd.getText().toString();
			// Length must be 6 to 20: "abc12" (5) is rejected, while "abc123" (6) is sent.
			if(StringUtil.isNull(psd)||psd.length()<6||psd.length()>20){
				Toast.makeText(getApplicationContext(), "请输入密码(6—20位字母、数字和字符)", Toast.LENGTH_SHORT).show();
			}else{
				sendData(phone, "",  psd);
			}
			break;
		}
	}
	// 设置时间
	private void setTime() {
		second = 59;
		timerTask = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 0;
				// TimerTask runs on the timer's own thread, so each tick is posted to the handler,
				// and the label is updated on the main thread.
				handler.sendMessage(msg);
			}
		};
		timer = new Timer();
		// The first tick fires immediately, then one every 1000 ms.
		timer.schedule(timerTask, 0, 1000);
	}
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// hour and minute start at zero and are only decremented after a nonzero check, so
			// ticks take this seconds-only branch. From 59 the label reads 58 at once and reaches
			// 0 after 59 ticks, when the resend link appears; the next tick, with second already
			// 0, cancels the timer.
			if (hour == 0) {//小时为零
				if (minute == 0) {//分钟为零
					if (second == 0) {//秒为零
						if (timer != null) {
							timer.cancel();
							timer = null;
						}
						if (timerTask != null) {
							timerTask = null;
						}
						changeText();
					} else {//秒不为零
						second--;
						changeText();
					}
				} else {//分钟不为零
					if (second == 0) {
						minute--;
						second = 59;
						changeText();
					} else {
						second--;
						changeText();
					}
				}
			} else {//小时不为零
				if (minute == 0) {
					if (second == 0) {
						hour--;
						minute = 59;
						second = 59;
						changeText();
					} else {
						second--;
						changeText();
					}
				} else {
					if (second == 0) {
						second = 59;
						minute--;
						changeText();
					} else {
						second--;
						changeText();
					}
				}
			}
		}
	};
	// 刷新倒计时文字,归零后可重新获取验证码
	private void changeText() {
		// At zero the label turns clickable and, when tapped, resends the enroll request for the
		// stored phone as step one.
		if (second == 0) {
			time.setClickable(true);
			time.setText("获取验证码");
			time.setTextColor(0xff17abbf);
			time.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					curStep = 1;
					sendData(phone, "enroll", "");
					time.setClickable(false);
				}
			});
		} else {
			time.setText("获取中...(" + second + ")");
		}
	}
	int hour,minute;
	public String timeFormat(int a) {
		String b = a + "";
		// Pads a single digit with a leading zero, so 5 becomes "05" while 12 stays "12".
		if (b.length() == 1)
			b = "0" + b;
		return b;
	}
	@Override
	public void onDestroy() {
		// Cancels a running countdown so it stops posting ticks once the screen is destroyed.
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
