/*
 * Adds nothing to DetailProductItemClickListener. It only binds the parent to a DetailActivity.
 */
package com.lanvebex.lvcheng.product.view;

// "猜你喜欢"点击：打开被点的产品详情
class LikeItemClickListener extends DetailProductItemClickListener {

    LikeItemClickListener(DetailActivity activity) {
        super(activity);
    }
}
