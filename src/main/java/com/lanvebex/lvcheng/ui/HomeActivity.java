package com.lanvebex.lvcheng.ui;

public class HomeActivity extends BaseActivity {
}
