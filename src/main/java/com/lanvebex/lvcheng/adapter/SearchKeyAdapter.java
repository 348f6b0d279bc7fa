package com.lanvebex.lvcheng.adapter;

public class SearchKeyAdapter extends android.widget.BaseAdapter {
}
