package com.lanvebex.lvcheng.adapter;

public class AddrAllAdapter extends android.widget.BaseAdapter {
}
