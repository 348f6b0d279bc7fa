package com.lanvebex.lvcheng;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
