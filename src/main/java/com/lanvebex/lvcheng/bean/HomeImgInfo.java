package com.lanvebex.lvcheng.bean;

public class HomeImgInfo implements java.io.Serializable {
}
