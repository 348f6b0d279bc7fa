package com.lanvebex.lvcheng.bean;

public class DestinationOne implements java.io.Serializable {
}
