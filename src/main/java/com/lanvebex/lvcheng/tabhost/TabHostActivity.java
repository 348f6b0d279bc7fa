package com.lanvebex.lvcheng.tabhost;
public abstract class TabHostActivity extends android.app.Activity {}
