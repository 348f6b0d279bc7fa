package com.lanvebex.lvcheng.adapter;

public class CruiseKeyAdapter extends android.widget.BaseAdapter {
}
