/*
 * Asked by the pull layout whether a down or an up pull may start.
 */
package com.lanvebex.lvcheng.common.views.pullviews;

/** PullToRefreshLayout里的内容：是否已到顶可下拉、到底可上拉 */
public interface Pullable {
	boolean canPullDown();

	boolean canPullUp();
}
