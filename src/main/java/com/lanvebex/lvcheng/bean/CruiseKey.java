/*
 * Holds a keyword paired with an image URL.
 */
package com.lanvebex.lvcheng.bean;

public class CruiseKey {
	public String keyword,imageurl;
}
