/*
 * RecyclerView decoration that gives every item the same left inset of leftSpace pixels, fixed at
 * construction. The top, right and bottom offsets are not touched.
 */
package com.lanvebex.lvcheng.common.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftSpace;

    public SpaceItemDecoration(int leftSpace) {

        this.leftSpace = leftSpace;

    }

    @Override

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //设置左边的间隔
            outRect.left = leftSpace;




    }
}
