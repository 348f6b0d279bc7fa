package com.lanvebex.lvcheng.bean;

public class SubAddrInfo implements java.io.Serializable {
}
