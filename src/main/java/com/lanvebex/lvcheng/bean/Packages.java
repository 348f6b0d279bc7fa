package com.lanvebex.lvcheng.bean;

public class Packages implements java.io.Serializable {
}
