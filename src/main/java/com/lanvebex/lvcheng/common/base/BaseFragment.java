package com.lanvebex.lvcheng.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvebex.lvcheng.common.views.dialog.LoadingDialog;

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
        View view = inflater.inflate(getLayoutId(), null);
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
            loadingDialog = new LoadingDialog(getActivity()).createDialog(getActivity());
        }
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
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
     * support-v4 r7 的 Fragment 没有权限请求: 交给 Activity
     */
    public void requestPermissions(String[] permissions, int requestCode) {
        getActivity().requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

}
