package com.lanvebex.lvcheng.ui;

public class DetailMoreItemDetailActivity extends BaseActivity {
}
