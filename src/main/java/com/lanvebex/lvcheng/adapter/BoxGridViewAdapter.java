package com.lanvebex.lvcheng.adapter;

public class BoxGridViewAdapter extends android.widget.BaseAdapter {
}
