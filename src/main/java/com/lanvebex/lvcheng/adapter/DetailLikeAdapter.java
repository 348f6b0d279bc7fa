package com.lanvebex.lvcheng.adapter;

public class DetailLikeAdapter extends android.widget.BaseAdapter {
}
