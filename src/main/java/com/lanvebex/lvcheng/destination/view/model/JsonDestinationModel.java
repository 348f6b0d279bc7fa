/*
 * Response wrapper whose data field carries one DestinationModel on top of BaseResult.
 */
package com.lanvebex.lvcheng.destination.view.model;

import com.lanvebex.lvcheng.common.base.BaseResult;

public class JsonDestinationModel extends BaseResult {

	public DestinationModel data;
}
