/*
 * Screen for entering or editing one traveller's name and ID number. When a Travels arrives in the
 * "person" extra, it prefills the fields and saving updates that record; otherwise saving inserts
 * a new one into TravelsCache. Either path sets RESULT_OK and closes, which the caller uses to
 * reload its list.
 */
package com.lanvebex.lvcheng.order.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.base.BaseActivity;
import com.lanvebex.lvcheng.common.utils.IdCardUtil;
import com.lanvebex.lvcheng.common.utils.StringUtils;
import com.lanvebex.lvcheng.common.utils.ToastUtils;
import com.lanvebex.lvcheng.common.utils.db.TravelsCache;

import greendao.Travels;

public class AddTravelsActivity extends BaseActivity implements View.OnClickListener {

	private EditText nameEditText,phoneEditText,icNoEditText;
	Travels travels;
	
	@Override
	protected void initViews() {
		setContentView(R.layout.add_travels_activity);
	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.tv_title_text)).setText("新增出游人");
		findViewById(R.id.return_back).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);
		findViewById(R.id.tv_id_type).setOnClickListener(this);
		
		nameEditText = (EditText)findViewById(R.id.et_name);
		phoneEditText = (EditText)findViewById(R.id.et_phone);
		icNoEditText = (EditText)findViewById(R.id.et_icno);
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initOthers() {
		// travels stays null without a "person" extra, and that null is what later routes the save
		// to saveNewTravels.
		if(getIntentExtras() != null){
			travels = (Travels)getIntentExtras().getSerializable("person");
			if(getIntentExtras().getSerializable("person") != null){
				nameEditText.setText(travels.getName());
				icNoEditText.setText(travels.getIcNo());
			}
		}
	}

	private void saveNewTravels(){
		Travels ts = new Travels();
		// The new id is the number of records already cached; for example, with three saved
		// travellers it gets id 3.
		ts.setId(TravelsCache.getInstance().count());
		ts.setIcNo(icNoEditText.getText().toString());
		ts.setName(nameEditText.getText().toString());
		
		TravelsCache.getInstance().save(ts);
		setResult(RESULT_OK, new Intent());
		finish();
	}
	
	private void updateTravels(){
		Travels ts = new Travels();
		// Reuses the edited record's id so the cache updates that record; the new object carries
		// only id, ID number and name from this screen.
		ts.setId(travels.getId());
		ts.setIcNo(icNoEditText.getText().toString());
		ts.setName(nameEditText.getText().toString());
		
		TravelsCache.getInstance().update(ts);
		setResult(RESULT_OK, new Intent());
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_back:
			finish();
			break;
		case R.id.btn_next:
	        // The name is checked first, then the ID number, so at most one toast shows per tap
	        // and nothing is saved unless both pass.
	        if(StringUtils.isEmpty(nameEditText.getText().toString())){
	        	ToastUtils.show("请输入姓名");
	        } else if(!IdCardUtil.isValid(icNoEditText.getText().toString())){
	        	ToastUtils.show("请输入有效的证件号");
	        } else {
	        	if(travels == null){
	        		saveNewTravels();
	        	} else {
	        		updateTravels();
	        	}
	        	
	        }
			break;
		case R.id.tv_id_type:
			ToastUtils.show("暂时只支持身份证");
			break;
		default:
			break;
		}
	}

}
