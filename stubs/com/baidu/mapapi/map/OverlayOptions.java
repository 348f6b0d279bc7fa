/*
 * Stand-in for the Baidu Map SDK's OverlayOptions (not served by any registry).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Overlay create();
}
