/*
 * Lists the product's packages and, on a tap, records the package and moves on. Visa products go
 * to VisaTimeActivity with the product and package. Others open TravelDateActivity for a result,
 * and a returned "trip" opens SelectCount with the product, trip and package. The product is read
 * from the "info" extra in loadViewLayout, which BaseActivity runs before findViewById uses it.
 */
package com.lanvebex.lvcheng.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.bean.Packages;
import com.lanvebex.lvcheng.bean.ProductDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择套餐：签证去选时间人数，其他先选出发日期再选人数
 */
public class SelectComboActivity extends BaseActivity {
	private ProductDetailInfo info;
	/**
	 * Last tapped package, kept so onActivityResult can pass it to SelectCount.
	 */
	private Packages pack;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.select_combo);
		info = (ProductDetailInfo) getIntent().getSerializableExtra("info");
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.tv_title_text)).setText(getString(R.string.select_combo_title));
		findViewById(R.id.return_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final List<Packages> packs = info.getPackages();
		List<String> names = new ArrayList<String>();
		for (Packages p : packs) {
			// Two spaces separate name and price, e.g. 海岛游  ￥2999.
			names.add(p.getName() + "  ￥" + p.getPrice());
		}
		ListView list = (ListView) findViewById(R.id.combo_list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.textview, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stored before either branch so it is set when a date result comes back.
				pack = packs.get(position);
				if (getIntent().getBooleanExtra("visa", false)) {
					startActivity(new Intent(SelectComboActivity.this, VisaTimeActivity.class).putExtra("info", info)
							.putExtra("pack", pack));
				} else {
					// Here the product is sent under "mon", not "info", with request code 1.
					startActivityForResult(new Intent(SelectComboActivity.this, TravelDateActivity.class)
							.putExtra("pack", pack).putExtra("mon", info), 1);
				}
				toNextPage();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result with a "trip" extra continues, whatever the request code. A cancel or a
		// result without trip stays on this screen.
		if (resultCode == RESULT_OK && data != null && data.hasExtra("trip")) {
			// Here the product goes under "product" and the trip under "info".
			startActivity(new Intent(this, SelectCount.class).putExtra("product", info)
					.putExtra("info", data.getSerializableExtra("trip")).putExtra("pack", pack));
			toNextPage();
		}
	}
}
