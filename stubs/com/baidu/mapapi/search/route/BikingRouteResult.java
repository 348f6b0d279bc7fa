/*
 * Stand-in for the Baidu Map SDK's BikingRouteResult (not served by any registry).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
