package com.lanvebex.lvcheng.bean;

public class ProductInfo implements java.io.Serializable {
}
