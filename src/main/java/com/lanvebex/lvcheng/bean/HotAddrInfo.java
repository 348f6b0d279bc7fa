package com.lanvebex.lvcheng.bean;

public class HotAddrInfo implements java.io.Serializable {
}
