/*
 * One page of products from the list request; the presenter passes isHaveNext to the view together
 * with the list.
 */
package com.lanvebex.lvcheng.product.model;

import com.lanvebex.lvcheng.common.base.BaseResult;

import java.util.List;

public class JsonProModel extends BaseResult {

    public List<ProductInfo> data;

    // 是否还有下一页
    public boolean isHaveNext;

}
