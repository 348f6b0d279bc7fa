package com.lanvebex.lvcheng.bean;

public class ProductDetailInfo implements java.io.Serializable {
}
