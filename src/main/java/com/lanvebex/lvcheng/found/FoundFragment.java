/*
 * Tab fragment whose view is a freshly created empty FrameLayout, so the tab shows nothing.
 */
package com.lanvebex.lvcheng.found;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * “发现”标签页（暂无内容）
 */
public class FoundFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built in code from the hosting activity; no layout file is inflated.
		return new FrameLayout(getActivity());
	}
}
