package com.lanvebex.lvcheng.bean;

public class ProductCateItemInfo implements java.io.Serializable {
}
