/*
 * Groups product tags into four lists: top and type tags as ProTagsModel, and depart and dest
 * places as ProPlaceTags.
 */
package com.lanvebex.lvcheng.product.model;

import java.io.Serializable;
import java.util.List;

public class ProTagsListsModel implements Serializable {
    public List<ProTagsModel> topList;
    public List<ProPlaceTags> departList;
    public List<ProPlaceTags> destList;
    public List<ProTagsModel> typeList;
}
