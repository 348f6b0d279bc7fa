package com.lanvebex.lvcheng.tabhost;
public class TabItem {}
