package com.lanvebex.lvcheng.bean;

public class OrderPro implements java.io.Serializable {
}
