/*
 * Screen that translates typed or spoken text through an online translation request, shows the
 * result with a toneless pinyin reading of the returned source text, and can read the result
 * aloud. Two index fields, fromIndex and toIndex, point into the parallel languageNames and
 * languageCodes arrays. The picker dialog, the swap animation, the request URL and the voice
 * choice all read or write these two indices. Speech recognition fills the input box, the search
 * icon sends the request, and the speaker icon synthesizes whatever text targetText holds at that
 * moment. The result panel stays invisible until a response parses.
 */
package com.lanvebex.lvcheng.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.bean.voice.WordModel;
import com.lanvebex.lvcheng.util.LogUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every view wired in initViews, and onClick dispatches on the
 * view id.
 */
public class TranslateActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText;
	EditText inputText;
	TextView pinyinText;
	TextView sourceText;
	TextView targetText;
	TextView fromLanguageText;
	TextView toLanguageText;
	private ImageView backIcon;
	ImageView rightIcon;
	private ImageView speakIcon;
	private ImageView voiceIcon;
	private TextView exchangeText;
	private RelativeLayout fromLayout;
	private RelativeLayout toLayout;
	RelativeLayout resultLayout;
	View bottomLine;
	/**
	 * Assigned in initViews; the dialog, list and inflater code use it as the Context, so it is
	 * null until initViews has run.
	 */
	private TranslateActivity activity;

	AlertDialog dialog;
	// 给第一个语言赋索引
	int fromIndex = 0;
	/**
	 * The defaults select languageCodes[0] and [1], zh to en; both must stay valid indices into
	 * languageCodes.
	 */
	int toIndex = 1;

	/**
	 * 语言名称，下标与languageCodes一一对应
	 */

	String[] languageNames = new String[] { "中文", "英语", "日语", "西班牙语", "泰语", "俄罗斯语", "粤语", "白话文", "德语", "荷兰语", "韩语", "法语",
			"阿拉伯语", "葡萄牙语", "文言文", "自动检测", "意大利语", "希腊语" };
	/**
	 * 语言短码，与languageNames同下标对应
	 */

	private String[] languageCodes = new String[] { "zh", "en", "jp", "spa", "th", "ru", "yue", "zh", "de", "nl",
			"kor", "fra", "ara", "pt", "wyw", "auto", "it", "el" };
	/**
	 * Recreated on each dialog opening; it reads languageNames directly, so row positions match
	 * the array indices.
	 */
	private LanguageAdapter adapter;

	@Override
	protected void initLayout() {
		setContentView(R.layout.translate_layout);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		activity = this;
		titleText = (TextView) findViewById(R.id.tv_title_text);
		inputText = (EditText) findViewById(R.id.et_text);
		pinyinText = (TextView) findViewById(R.id.tv_pinyin);
		sourceText = (TextView) findViewById(R.id.tv_src);
		targetText = (TextView) findViewById(R.id.tv_dst);
		fromLanguageText = (TextView) findViewById(R.id.tv_from);
		toLanguageText = (TextView) findViewById(R.id.tv_to);
		backIcon = (ImageView) findViewById(R.id.return_back);
		rightIcon = (ImageView) findViewById(R.id.iv_right);
		speakIcon = (ImageView) findViewById(R.id.iv_speak);
		voiceIcon = (ImageView) findViewById(R.id.iv_voice);
		exchangeText = (TextView) findViewById(R.id.tv_exchange);
		fromLayout = (RelativeLayout) findViewById(R.id.relative_from);
		toLayout = (RelativeLayout) findViewById(R.id.relative_to);
		resultLayout = (RelativeLayout) findViewById(R.id.relative_result);
		bottomLine = findViewById(R.id.bottomLine);
		// The result panel and its divider stay hidden until translate parses a response.
		resultLayout.setVisibility(View.INVISIBLE);
		bottomLine.setVisibility(View.INVISIBLE);
		titleText.setText("旅程翻译");
		fromLanguageText.setOnClickListener(this);
		toLanguageText.setOnClickListener(this);
		exchangeText.setOnClickListener(this);
		// On each edit the search icon drawable is switched, and the result panel is hidden when
		// the field counts as empty; a later successful translation shows the panel again.
		inputText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s == null || s.equals("")) {
					resultLayout.setVisibility(View.INVISIBLE);
					rightIcon.setImageResource(R.drawable.search_button_select);
				} else {
					rightIcon.setImageResource(R.drawable.search_button_normal);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		backIcon.setOnClickListener(this);
		speakIcon.setOnClickListener(this);
		voiceIcon.setOnClickListener(this);
		rightIcon.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The values 1 and 2 passed to showLanguageDialog decide whether the picked language goes
		// to the source or the target side.
		switch (v.getId()) {
		case R.id.tv_from:
			showLanguageDialog(1);
			break;
		case R.id.tv_to:
			showLanguageDialog(2);
			break;
		case R.id.return_back:
			activity.finish();
			break;
		case R.id.tv_exchange:
			swapLanguages();
			break;
		case R.id.iv_right:
			prepareRequest();
			translate();
			break;
		case R.id.iv_speak:
			// Empties the box while the recognition dialog is open; recognizerListener then
			// overwrites it with each result.
			inputText.setText("");
			RecognizerDialog iatDialog = new RecognizerDialog(this,
					initListener);
			iatDialog.setListener(recognizerListener);
			iatDialog.show();
			break;
		case R.id.iv_voice:
			// Reads the current translation aloud, with a voice chosen from the target language.
			speak();
			break;
		default:
			break;
		}

	}

	/**
	 * 显示选择dialog
	 * 
	 * @param which
	 *            1选择出发语言2选择目标语言
	 */
	private void showLanguageDialog(final int which) {
		// A fresh adapter and dialog are built on each call, and the dialog field is overwritten;
		// the item handler cancels whatever that field holds, which is this dialog while it is
		// open.
		adapter = new LanguageAdapter();

		dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity,
				R.style.Theme_Transparent)).create();

		ListView lv = new ListView(activity);
		lv.setAdapter(adapter);
		// 设置listView分割线
		lv.setDivider(new ColorDrawable(Color.parseColor("#e2e4e4")));
		lv.setDividerHeight(1);
		lv.setVerticalScrollBarEnabled(false);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialog.cancel();
				// Picking the auto-detect entry closes the dialog and keeps the previous
				// selection.
				if (languageCodes[position].equals("auto")) {
					LogUtil.log("此功能暂不支持");
					return;
				}
				// which is captured as final: 1 updates the source side, and any other value
				// updates the target side. Picking 白话文 stores index 7, whose code is also zh, so
				// it translates like 中文.
				if (which == 1) {
					fromLanguageText.setText(languageNames[position]);
					fromIndex = position;
				} else {
					toLanguageText.setText(languageNames[position]);
					toIndex = position;
				}
			}
		});
		dialog.setView(lv, 0, 0, 0, 0);
		// The window is resized only after show, to 350 by 260 dp converted to pixels; at density
		// 2.0 that is 700 by 520.
		dialog.show();
		// 一定要在show之后改变dialog大小否则无效
		dialog.getWindow().setLayout(
				(int) (350 * getResources().getDisplayMetrics().density),
				(int) (260 * getResources().getDisplayMetrics().density));
	}

	/**
	 * 使用百度翻译api实现翻译
	 */
	private void translate() {
		// Percent-encoding keeps spaces and non-ASCII text intact in the query, e.g. 你好 becomes
		// %E4%BD%A0%E5%A5%BD. UTF-8 is a required charset on every Java platform, so the catch
		// only satisfies the checked exception.
		String text = inputText.getText().toString();
		try {
			text = URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Codes are looked up from the current indices; a swap updates these only when its
		// animation ends.
		String fromLanguage = languageCodes[fromIndex];
		String toLanguage = languageCodes[toIndex];

		RequestVo params = new RequestVo();
		// Only q is encoded; from and to are appended as the raw codes.
		params.requestUrl = "http://openapi.baidu.com/public/2.0/bmt/translate?client_id=YOUR_CLIENT_ID"
				+ "&from="
				+ fromLanguage
				+ "&to="
				+ toLanguage + "&q=" + text;
		// onPreExecute puts a loading message in sourceText, and the two onPostExecute overloads
		// handle either a response or an error string.
		requestData(params, new TaskListener.TaskListenerImpl() {
			@Override
			public void onPreExecute(String taskKey) {
				StringBuilder builder = new StringBuilder();
				builder.append("正在获取翻译结果...\n");
				sourceText.setText(builder);
			}

			@Override
			public void onPostExecute(String taskKey, HttpResponse result) {
				// Only a successful response with content is parsed; otherwise the loading text
				// stays and the result views are left unchanged.
				if (result.isSuccess() && result.getContent() != null) {
					String resultMessage = result.getContent().toString();
					LogUtil.log("RespForm:" + resultMessage);
					try {
						// Only the first entry of trans_result is used. Its src, as echoed back,
						// is what gets converted to pinyin. A malformed body throws JSONException,
						// which is only printed, and the views keep their previous state.
						JSONObject respDict = new JSONObject(resultMessage);
						String dst = respDict.getJSONArray("trans_result")
								.getJSONObject(0).getString("dst");
						String src = respDict.getJSONArray("trans_result")
								.getJSONObject(0).getString("src");
						targetText.setText(dst);
						String pinyins = toPinyin(src);
						pinyinText.setText(pinyins);
						resultLayout.setVisibility(View.VISIBLE);
						bottomLine.setVisibility(View.VISIBLE);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

			// Replaces the loading message with a retry notice.
			public void onPostExecute(String taskKey, String error) {
				StringBuilder builder = new StringBuilder();
				builder.append("解析失败..重新尝试\n");
				sourceText.setText(builder);
			}
		});
	}

	/**
	 * 语音转文字用到的监听器
	 */

	private RecognizerDialogListener recognizerListener = new RecognizerDialogListener() {
		// Each callback replaces the box with that call's raw result string instead of appending,
		// so the last callback's string is what remains; the cursor is then moved to the end.
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = results.getResultString();
			LogUtil.log("翻译结果:" + text);

			inputText.setText(text);
			inputText.setSelection(inputText.length());
		}

		/**
		 * 识别回调错误.
		 */
		public void onError(SpeechError error) {
			// Only the numeric error code reaches the log.
			error.getPlainDescription(true);
			LogUtil.log("识别失败:" + error.getErrorCode());
		}

	};

	/**
	 * Every callback is empty; the object exists because startSpeaking takes a listener.
	 */
	private SynthesizerListener synthesizerListener = new SynthesizerListener() {
		public void onSpeakBegin() {

		}

		public void onSpeakPaused() {
		}

		public void onSpeakResumed() {
		}

		public void onBufferProgress(int percent, int beginPos, int endPos,
				String info) {
		}

		public void onSpeakProgress(int percent, int beginPos, int endPos) {
		}

		public void onCompleted(SpeechError error) {
		}

		public void onEvent(int eventType, int extra1, int extra2, Bundle obj) {
		}
	};

	/**
	 * Passed to RecognizerDialog; its callback ignores the init code.
	 */
	private InitListener initListener = new InitListener() {

		@Override
		public void onInit(int code) {
		}
	};

	/**
	 * 拼接语音识别结果中的词
	 * 
	 * @param words
	 *            结果
	 */
	private String joinWords(List<WordModel> words) {
		// Concatenates each word's w field in list order with no separator; an empty list yields
		// an empty string.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < words.size(); i++) {
			builder.append(words.get(i).w);
		}
		return builder.toString();
	}

	/**
	 * 将中文转换为拼音
	 */
	private String toPinyin(String chinese) {
		// Walks the string one char at a time. Characters in U+4E00 to U+9FA5 become their first
		// lowercase toneless reading followed by two spaces, and any other character is copied
		// unchanged. For example, "Hi 你好" gives "Hi ni  hao  ".
		StringBuilder pinyinBuilder = new StringBuilder();
		char[] chars = chinese.toCharArray();
		// 最终转换后的文字输出格式
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// 输出小写
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// 不带声调
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// ü 使用 unicode 字符输出
		format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
		for (char c : chars) {
			// 匹配汉字的正则表达式
			if (!String.valueOf(c).matches("[\\u4E00-\\u9FA5]+")) {
				pinyinBuilder.append(String.valueOf(c));
			} else {
				try {
					String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c,
							format);
					// An empty readings array adds nothing for that character.
					if (pinyins.length != 0) {
						// 取第一个读音作为展示
						String singlePinyin = pinyins[0];
						pinyinBuilder.append(singlePinyin + "  ");
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}
		}
		return pinyinBuilder.toString();
	}

	/**
	 * 交换两边语言位置的动画
	 */
	private void swapLanguages() {
		// The from layout slides right by toLayout's left offset while the to layout slides left
		// by the same amount, over 1000 ms, as exchangeText spins. No fillAfter is set, so both
		// layouts return to their places when the animation ends.
		TranslateAnimation fromAnimation = new TranslateAnimation(0,
				toLayout.getLeft(), 0, 0);
		fromAnimation.setDuration(1000);
		TranslateAnimation toAnimation = new TranslateAnimation(0,
				-toLayout.getLeft(), 0, 0);
		toAnimation.setDuration(1000);
		fromAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Labels and indices are swapped only here, at animation end, so a translate
				// tapped during the animation still uses the old direction.
				String text = toLanguageText.getText().toString();
				toLanguageText.setText(fromLanguageText.getText());
				fromLanguageText.setText(text);
				int temp = toIndex;
				toIndex = fromIndex;
				fromIndex = temp;
			}
		});
		Animation rotateAnimation = AnimationUtils.loadAnimation(
				getApplication(), R.anim.rotate);
		rotateAnimation.setDuration(1000);
		exchangeText.startAnimation(rotateAnimation);
		toLayout.startAnimation(toAnimation);
		fromLayout.startAnimation(fromAnimation);
	}

	/**
	 * 根据目标语言选择发音人
	 */
	private String getVoiceName() {
		// Chooses the voice from the target code. Codes not listed, including zh and en, fall back
		// to xiaoyan. For example, toIndex 11 gives fra and so Mariane.
		String origin = languageCodes[toIndex];
		String dst = "xiaoyan";
		switch (origin) {
		case "ru": // 俄语
			dst = "Allabent";
			break;
		case "fra": // 法语
			dst = "Mariane";
			break;
		case "spa": // 西班牙语
			dst = "Gabriela";
			break;
		case "yue":// 粤语
			dst = "xiaomei";
			break;
		}
		return dst;
	}

	private void speak() {
		// A new synthesizer is created on each tap with a null init listener; startSpeaking's
		// return code is appended to the log line.
		SpeechSynthesizer synthesizer = SpeechSynthesizer.createSynthesizer(this, null);
		// 设置发音人 voice_name
		synthesizer.setParameter("voice_name", getVoiceName());
		// 设置合成语速 speed
		synthesizer.setParameter("speed", "50");
		// 设置合成音量 volume
		synthesizer.setParameter("volume", "80");
		// 设置引擎类型
		synthesizer.setParameter("engine_type", "cloud");
		// 设置语音合成文件保存路径
		synthesizer.setParameter("tts_audio_path",
				"./sdcard/iflytek.pcm");

		LogUtil.log("语音合成失败,错误码: "
				+ synthesizer.startSpeaking(targetText.getText().toString(),
						synthesizerListener));
	}

	/**
	 * Shows one row per languageNames entry, so a row position is directly an index into both
	 * language arrays.
	 */
	class LanguageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return languageNames.length;
		}

		@Override
		public Object getItem(int position) {
			return languageNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Shared across getView calls; it only refers to the current row's holder during one call.
		 */
		private ViewHolder holder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder is read back from the view's tag when a recycled view carries one;
			// otherwise a new row is inflated from alert_dialog_item.
			if (convertView == null || convertView.getTag() == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.alert_dialog_item, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.item);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(languageNames[position]);
			return convertView;
		}

		class ViewHolder {
			TextView text;
		}

	}

}
