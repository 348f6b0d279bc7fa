package com.lanvebex.lvcheng.adapter;

public class HomeCateAdapter extends android.widget.BaseAdapter {
}
