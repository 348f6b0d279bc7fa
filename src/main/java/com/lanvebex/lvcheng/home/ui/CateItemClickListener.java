/*
 * Turns a tap on a home category cell into navigation by its position: fixed positions open the
 * cruise, domestic, outbound, ticket, points and nearby-trip screens, position 1 only shows a
 * toast, and every other position opens the generic product list with the position as its type id.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.widget.Toast;

import com.lanvebex.lvcheng.product.ProCommonActivity;
import com.lanvebex.lvcheng.product.view.AroundActivity;
import com.lanvebex.lvcheng.product.view.CruiseActivity;
import com.lanvebex.lvcheng.product.view.DomesticActivity;
import com.lanvebex.lvcheng.product.view.IntegralActivity;
import com.lanvebex.lvcheng.product.view.OutBoundActivity;
import com.lanvebex.lvcheng.ticket.TicketListActivity;

/**
 * Holds a plain Fragment rather than HomeFragment2, needing only startActivity and getActivity, so
 * any host fragment can use it.
 */
class CateItemClickListener
        implements com.lanvebex.lvcheng.common.views.category.CateAdapter.CateItemListener {
    final Fragment homeFragment;

    CateItemClickListener(Fragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onCateItemClick(int position, String cateName) {

        // A fresh bundle is built on each tap but filled only in case 3 and the default branch;
        // the other cases start their screens without extras.
        Bundle bundle = new Bundle();
        switch (position) {
            case 2://邮轮
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), CruiseActivity.class));
                break;
            // Positions 3 and 4 open the same domestic screen; only 3 passes its position under
            // "type", so that screen gets type 3 for position 3 and no type at all for 4.
            case 3://国内
                bundle.putInt("type", position);
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), DomesticActivity.class).putExtras(bundle));
                break;
            case 4:
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), DomesticActivity.class));
                break;
            case 5://出境
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), OutBoundActivity.class));
                break;
            case 8://门票
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), TicketListActivity.class));
                break;
            case 1:
                Toast.makeText(homeFragment.getActivity(), "正在开发中，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case 7://积分
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), IntegralActivity.class));
                break;
            case 9://周边游
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), AroundActivity.class));

                break;
            // Covers 0, 6 and any position above 9 or below 0; for example position 6 opens
            // ProCommonActivity with typeId 6.
            default:
                bundle.putInt("typeId", position);
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), ProCommonActivity.class).putExtras(bundle));
                break;
        }
    }
}
