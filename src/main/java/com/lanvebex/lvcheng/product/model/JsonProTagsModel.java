/*
 * Serializable response envelope whose data holds the grouped product tag lists.
 */
package com.lanvebex.lvcheng.product.model;

import com.lanvebex.lvcheng.common.base.BaseResult;

import java.io.Serializable;

public class JsonProTagsModel extends BaseResult implements Serializable {

    // 数据对象
    public ProTagsListsModel data;

}
