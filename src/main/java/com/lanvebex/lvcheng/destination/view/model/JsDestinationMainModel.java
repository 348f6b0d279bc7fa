/*
 * Response wrapper that adds a public data list of id and name entries to BaseResult.
 */
package com.lanvebex.lvcheng.destination.view.model;

import com.lanvebex.lvcheng.common.base.BaseResult;

import java.util.List;

public class JsDestinationMainModel extends BaseResult{

	public List<DestinationMainListModel> data;
	
}
