package com.lanvebex.lvcheng.bean;

public class QuerycateInfo implements java.io.Serializable {
}
