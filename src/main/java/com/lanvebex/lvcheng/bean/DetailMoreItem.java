package com.lanvebex.lvcheng.bean;

public class DetailMoreItem implements java.io.Serializable {
}
