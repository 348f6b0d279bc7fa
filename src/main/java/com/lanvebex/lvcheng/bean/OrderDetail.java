package com.lanvebex.lvcheng.bean;

public class OrderDetail implements java.io.Serializable {
}
