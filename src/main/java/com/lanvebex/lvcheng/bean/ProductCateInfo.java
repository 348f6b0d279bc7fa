package com.lanvebex.lvcheng.bean;

public class ProductCateInfo implements java.io.Serializable {
}
