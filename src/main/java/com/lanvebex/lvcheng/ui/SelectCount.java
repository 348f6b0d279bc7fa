package com.lanvebex.lvcheng.ui;

public class SelectCount extends BaseActivity {
}
