/*
 * Abstract base fragment that runs one fixed setup sequence each time its view is created. It
 * inflates the layout from getLayoutId(), then calls initViews, initData and initListeners in that
 * order, and the first and last of these pass on to initView/initListener. It owns at most one
 * loading dialog, created when first shown and dropped again on dismiss. It sends child-fragment
 * and permission calls to the activity. It also gives the fragment an inflater whose factory hands
 * <fragment> tags to inflateFragment.
 */
package com.lanvebex.lvcheng.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvebex.lvcheng.common.views.dialog.LoadingDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment父类
 *
 */
public abstract class BaseFragment extends Fragment {


    /**
     * 正在初始化数据的提示框
     */
    private LoadingDialog loadingDialog;

    public BaseFragment() {
        super();
    }

    /**
     * 获取布局文件ID
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化布局组件
     */
    public void initViews(View rootView) {
        // The default only forwards to initView, so a subclass can override either method;
        // overriding initViews without calling super skips initView.
        initView(rootView);
    }

    /** 子类的另一种写法（initView / initListener），由 initViews / initListeners 转到这里 */
    public void initView(View rootView) {
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听器
     */
    public void initListeners() {
        initListener();
    }

    public void initListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // No parent is passed, so the inflated view is not attached here; the fragment manager
        // attaches the view that is returned.
        View view = inflater.inflate(getLayoutId(), null);
        // Views are found before initData runs, and listeners are attached last, so initData can
        // use views but must not rely on listeners.
        initViews(view);
        initData();
        initListeners();
        Log.d("HomeFragment", "----------Fragment onCreateView----------");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("HomeFragment", "----------Fragment onResume----------");
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            // Created once and reused by later calls until dismissLoadingDialog clears it.
            loadingDialog = new LoadingDialog(getActivity()).createDialog(getActivity());
        }
        try {
            // Any exception from show is printed and swallowed, so a failed show does not reach
            // the caller.
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference means the next showLoadingDialog builds a new dialog; calling
            // this when none exists does nothing.
            loadingDialog = null;
        }
    }

    /**
     * support-v4 r7 的 Fragment 没有子 FragmentManager: 子 fragment 交给 Activity 的 FragmentManager
     */
    public FragmentManager getChildFragmentManager() {
        return getFragmentManager();
    }

    /**
     * support-v4 r7 填充布局里的 <fragment> 时不知道 parent: 按 id 找不到就退回 findFragmentById(0),
     * 拿到 Glide 加在 Activity 上的无界面 fragment 而报 "did not create a view"。填充时先把 id 为 0 的 fragment 藏起来
     */
    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        // The inflater is cloned so the factory goes on a fresh inflater, because a LayoutInflater
        // rejects a second factory.
        LayoutInflater inflater = super.getLayoutInflater(savedInstanceState).cloneInContext(getActivity());
        inflater.setFactory(new LayoutInflater.Factory() {
            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // Returning null for every other tag lets the inflater create those views the
                // normal way.
                return "fragment".equals(name) ? inflateFragment(name, context, attrs) : null;
            }
        });
        return inflater;
    }

    /**
     * Every fragment that findFragmentById(0) can find has its private id set to View.NO_ID. The
     * activity then inflates the tag, and the ids are set back in finally, even if inflation
     * throws.
     */
    View inflateFragment(String name, Context context, AttributeSet attrs) {
        List<Fragment> headless = new ArrayList<>();
        try {
            Field id = Fragment.class.getDeclaredField("mFragmentId");
            id.setAccessible(true);
            try {
                // Each fragment found gets NO_ID before it is recorded, so the next lookup skips
                // it. For example, with two id-0 fragments the loop runs twice and stops when the
                // lookup returns null.
                for (Fragment f; (f = getFragmentManager().findFragmentById(0)) != null; headless.add(f)) {
                    id.setInt(f, View.NO_ID);
                }
                return getActivity().onCreateView(name, context, attrs);
            } finally {
                for (Fragment f : headless) {
                    id.setInt(f, 0);
                }
            }
        } catch (ReflectiveOperationException e) {
            // If the mFragmentId field is missing or not accessible, the failure is rethrown as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * support-v4 r7 的 Fragment 没有权限请求: 交给 Activity
     */
    public void requestPermissions(String[] permissions, int requestCode) {
        // The result goes to the activity's callback, so the empty hook below only runs if
        // something forwards the result to it.
        getActivity().requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

}
