/*
 * Base class for fragments. onCreate restores cached data and reads the Object[] arguments; then
 * onCreateView inflates the subclass layout and calls setupViews followed by initialized.
 * switchFragment and switchFragmentNoBackStack pack their varargs into the same "key" argument
 * that onCreate reads back, and they replace a container through a static fragment manager.
 * getDataFromServer runs a BaseTask on the shared thread pool and sends its result through a
 * Handler to the caller's callback.
 */
package com.lanvebex.lvcheng.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.RequestVo;
import com.lanvebex.lvcheng.task.BaseTask;
import com.lanvebex.lvcheng.task.DataCallback;
import com.lanvebex.lvcheng.util.Constant;
import com.lanvebex.lvcheng.util.LogUtil;
import com.lanvebex.lvcheng.util.ThreadPoolManager;

/**
 * 类描述：Fragment 父类
 */
public abstract class ParentFragment extends Fragment {
	public View parentView = null;
	// 静态布局填充对象
	protected static LayoutInflater inflater;
	// 加载中布局刷新图标
	protected ImageView loading_refresh_ImageView;
	/**
	 * Static, so every instance shares it; it holds the manager of the activity behind the most
	 * recently created fragment.
	 */
	private static FragmentManager manager; // 碎片管理对象
	// 先声明一个线程池
	private ThreadPoolManager threadPoolManager;
	protected static String SaveFragmentKey = "ParentFragment";
	protected static String SaveDataKey = "SaveDataKey";
	protected Object[] saveData; // 数据缓存相关对象
	protected Object[] params; // 传递参数

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.v("lvcheng", "fragment create");
		threadPoolManager = ThreadPoolManager.getInstance();
		manager = getActivity().getSupportFragmentManager();

		// 获取保存数据
		if (savedInstanceState != null) {
			// Restores the array that the onSaveInstanceState overload below stores under the same
			// key.
			saveData = (Object[]) savedInstanceState.getSerializable(SaveDataKey);
		}

		// 获取传递参数
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Arguments are read from "key", the name the switch methods write them under.
			params = (Object[]) bundle.getSerializable("key");
			if (params == null) {
				Log.e(getClass().getSimpleName(), "传参Bundle对象包含的Object数组为空");
			}
		} else {
			Log.e(getClass().getSimpleName(), "传参Bundle对象为空");
		}

	}

	// 下一页切换的动画效果
	public void gotoNextPage() {
		getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 获取填充对象
		this.inflater = inflater;
		// 获取布局样式
		int layoutId = getLayoutId();
		// 填充布局
		if (layoutId != 0) {
			parentView = inflater.inflate(layoutId, container, false);
		}
		// 绑定组件
		setupViews(parentView);

		initialized();
		return parentView;
	}

	/**
	 * 获取布局Id
	 * 
	 * @return
	 */
	protected abstract int getLayoutId();

	/**
	 * view组件初始化
	 * 
	 * @param v
	 */
	protected abstract void setupViews(View v);

	/**
	 * 数据初始化
	 */
	protected abstract void initialized();

	/**
	 * 数据缓存
	 * 
	 * @param outState
	 * @param fragment
	 * @param saveData
	 */
	protected void onSaveInstanceState(Bundle outState, ParentFragment fragment, Object... saveData) {
		// This is an overload with extra arguments, not the framework callback, so a subclass must
		// call it itself; the varargs become one array under SaveDataKey.
		super.onSaveInstanceState(outState);
		outState.putSerializable(SaveDataKey, saveData); // 保存用于再次加载使用的数据
		getActivity().getSupportFragmentManager().putFragment(outState, SaveFragmentKey, fragment);
	}

	/**
	 * 不接入fragment回退栈替换
	 * 
	 * @param replaceLayout
	 * @param fragment
	 * @param fragmentName
	 * @param params
	 */
	protected void switchFragmentNoBackStack(int replaceLayout, ParentFragment fragment, String fragmentName, Object... params) {

		if (fragment != null) { // 令跳转的Fragment不能为空
			// Called with no trailing arguments, params is an empty array rather than null, so
			// arguments are still set; null comes only from passing null explicitly.
			if (params != null) {
				// 传递给目标fragment的参数
				Bundle args = new Bundle();
				args.putSerializable("key", params);
				fragment.setArguments(args);
			} else {
				Log.i(getClass().getSimpleName(), "目标ParentFragment未传递参数");
			}
			// No back stack entry is added, so Back does not return to the replaced fragment.
			manager.beginTransaction().replace(replaceLayout, fragment).commit();
		} else {
			Log.e(getClass().getSimpleName(), "目标ParentFragment为空");
		}
	}

	/**
	 * 跳转到fragment
	 * 
	 * @param replaceLayout
	 * @param fragment
	 * @param fragmentName
	 */
	protected void switchFragment(int replaceLayout, ParentFragment fragment, String fragmentName, Object... params) {

		if (fragment != null) { // 令跳转的Fragment不能为空
			if (params != null) {
				// 传递给目标fragment的参数
				Bundle args = new Bundle();
				args.putSerializable("key", params);
				fragment.setArguments(args);
			} else {
				Log.i(getClass().getSimpleName(), "目标ParentFragment未传递参数");
			}
			// Added under fragmentName so Back pops to the previous fragment.
			manager.beginTransaction().replace(replaceLayout, fragment).addToBackStack(fragmentName).commit();
		} else {
			Log.e(getClass().getSimpleName(), "目标ParentFragment为空");
		}
	}

	/**
	 * 从服务器获取数据
	 * 
	 * @param reqVo
	 * @param callBack
	 */
	protected void getDataFromServer(RequestVo reqVo, DataCallback callBack) {
		if (reqVo != null) {
			LogUtil.v("lvcheng url", reqVo.requestUrl);
		} else {
			LogUtil.v("lvcheng faild", "reqVo is null");
		}
		// The Handler is built on the calling thread, so this must run on a thread with a Looper,
		// normally the main thread, where the task's messages are then handled.
		BaseHandler handler = new BaseHandler(this.getActivity(), callBack);
		BaseTask taskThread = new BaseTask(this.getActivity(), reqVo, handler); // 创建线程对象
		threadPoolManager.addTask(taskThread); // 线程运行添加到线程池
	}

	/**
	 * 消息管理
	 * 
	 */
	@SuppressLint("HandlerLeak")
	private class BaseHandler extends Handler {

		private DataCallback<Object> callBack;

		public BaseHandler(Context context, DataCallback<Object> callBack) {
			this.callBack = callBack;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Constant.SUCCESS) { // 接口调用成功，其他消息不处理
				// Only SUCCESS messages with a non-null, non-empty obj reach the callback, always
				// with success true; other messages get no callback at all.
				if (msg.obj != null && !msg.obj.equals("")) {
					callBack.processData(msg.obj, true);
				}
			}
		}
	}
}
