/*
 * Response envelope for a single product, holding its ProductInfo in data beside the BaseResult
 * fields.
 */
package com.lanvebex.lvcheng.product.model;

import com.lanvebex.lvcheng.common.base.BaseResult;

public class JsonProDetailModel extends BaseResult {
    // 产品信息
    public ProductInfo data;
}
