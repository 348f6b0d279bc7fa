/*
 * Routes taps on the home page's category grid to screens chosen by the tapped position, ignoring
 * the item title. Positions with their own case open a dedicated activity, and position 1 only
 * shows a short toast. Every other position opens ProCommonActivity with the position as its type
 * id.
 */
package com.lanvebex.lvcheng.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanvebex.lvcheng.common.views.gallery.CateAdapter;
import com.lanvebex.lvcheng.product.ProCommonActivity;
import com.lanvebex.lvcheng.product.view.AroundActivity;
import com.lanvebex.lvcheng.product.view.CruiseActivity;
import com.lanvebex.lvcheng.product.view.DomesticActivity;
import com.lanvebex.lvcheng.product.view.IntegralActivity;
import com.lanvebex.lvcheng.product.view.OutBoundActivity;
import com.lanvebex.lvcheng.ticket.TicketListActivity;

class ChannelClickListener implements CateAdapter.CateItemListener {

	final HomeFragment homePage;
	
	ChannelClickListener(HomeFragment homePage) {
		this.homePage = homePage;
	}
	
	@Override
	public void onCateItemClick(int position, String itemTitle) {
		// Only filled for position 3 and the default branch; the other cases start their activity
		// without extras.
		Bundle bundle = new Bundle();
		switch (position) {
		case 1:
			Toast.makeText(homePage.getActivity(), "正在开发中，敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			homePage.startActivity(new Intent(homePage.getActivity(), CruiseActivity.class));
			break;
		// Differs from position 4 only by carrying a "type" extra, which is always 3 here.
		case 3:
			bundle.putInt("type", position);
			homePage.startActivity(new Intent(homePage.getActivity(), DomesticActivity.class).putExtras(bundle));
			break;
		case 4:
			homePage.startActivity(new Intent(homePage.getActivity(), DomesticActivity.class));
			break;
		case 5:
			homePage.startActivity(new Intent(homePage.getActivity(), OutBoundActivity.class));
			break;
		case 7:
			homePage.startActivity(new Intent(homePage.getActivity(), IntegralActivity.class));
			break;
		case 8:
			homePage.startActivity(new Intent(homePage.getActivity(), TicketListActivity.class));
			break;
		case 9:
			homePage.startActivity(new Intent(homePage.getActivity(), AroundActivity.class));
			break;
		// Covers 0, 6 and anything above 9; for example, position 6 starts ProCommonActivity with
		// typeId 6.
		default:
			bundle.putInt("typeId", position);
			homePage.startActivity(new Intent(homePage.getActivity(), ProCommonActivity.class).putExtras(bundle));
			break;
		}
	}
}
