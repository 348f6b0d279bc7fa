package com.lanvebex.lvcheng.bean;

public class OrderInfo implements java.io.Serializable {
}
