package com.lanvebex.lvcheng.ui;

public class SelectComboActivity extends BaseActivity {
}
