package com.lanvebex.lvcheng.adapter;

public class MyViewPagerAdapter extends android.widget.BaseAdapter {
}
