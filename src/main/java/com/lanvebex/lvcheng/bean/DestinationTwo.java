package com.lanvebex.lvcheng.bean;

public class DestinationTwo implements java.io.Serializable {
}
