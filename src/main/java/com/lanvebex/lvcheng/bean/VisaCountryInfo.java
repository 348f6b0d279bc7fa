package com.lanvebex.lvcheng.bean;

public class VisaCountryInfo implements java.io.Serializable {
}
