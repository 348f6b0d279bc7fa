package com.lanvebex.lvcheng.pushmsg;
public class Utils {}
