/*
 * Builds a dialog from the white_dialog layout and shows or hides its title, message, cancel and
 * OK buttons, and an optional list, according to the constructor arguments. With a
 * ConfirmCallback, both buttons report to it and leave closing to the caller. Without one, both
 * buttons simply dismiss the dialog. show and dismiss guard against a null dialog, and show skips
 * a dialog that is already showing.
 */
package com.lanvebex.lvcheng.common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.StringUtils;

import java.util.ArrayList;

public class ConfirmDialog {
	Dialog dialog;
	private TextView messageText;
	private Button okButton;
	private Button cancelButton;
	private View buttonLayout;
	private View buttonTopLine;
	private ListView listView;
	
	public ConfirmDialog(Context context, String message,Boolean haveCancel,Boolean haveOk,ArrayList<String> listViewItemArr,AdapterView.OnItemClickListener listViewItemClickListener){
		// A convenience form with no title and no callback, so both buttons just dismiss the
		// dialog.
		this(context,message,null,haveCancel,haveOk,listViewItemArr,listViewItemClickListener,null);
	}

	public ConfirmDialog(Context context, String message,String title,Boolean haveCancel,Boolean haveOk,ArrayList<String> listViewItemArr,AdapterView.OnItemClickListener listViewItemClickListener  , ConfirmCallback listener){
		dialog = new Dialog(context,R.style.myDialogStyleBottom);
		dialog.setContentView(R.layout.white_dialog);
		
		messageText = (TextView) dialog.findViewById(R.id.dialog_text);
		// Only a non-null title makes the title text and its divider line visible.
		if (title != null) {
			TextView tempText = (TextView) dialog.findViewById(R.id.title_text);
			tempText.setVisibility(View.VISIBLE);
			dialog.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
			tempText.setText(title);
		}
		// A message that StringUtils.isEmpty accepts hides the message view entirely instead of
		// leaving it blank.
		if (StringUtils.isEmpty(message)){
			messageText.setVisibility(View.GONE);
		} else {
			messageText.setText(message);
		}

		okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
		cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		buttonLayout = dialog.findViewById(R.id.line_buttons);
		buttonTopLine = dialog.findViewById(R.id.line_buttons_top);
		// haveCancel and haveOk are Boolean objects, so passing null throws NullPointerException
		// when unboxed here.
		if (haveCancel){
			cancelButton.setVisibility(View.VISIBLE);
		}else{
			buttonLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
		
		if (haveOk){
			okButton.setVisibility(View.VISIBLE);
		}else{
			okButton.setVisibility(View.GONE);
			buttonTopLine.setVisibility(View.GONE);
		}
		
		// The callback handlers do not dismiss, so a caller that passes a callback must call
		// dismiss() itself when it wants the dialog closed.
		if (listener != null){
			okButton.setOnClickListener(new ConfirmOkListener(this,listener));
			cancelButton.setOnClickListener(new ConfirmCancelListener(this,listener));
		}else {
			cancelButton.setOnClickListener(new ConfirmDismissListener(this));
			okButton.setOnClickListener(new ConfirmDismissListener(this));
		}
		
		// The list appears only when an item click listener is given, and listViewItemArr is read
		// only in that case.
		if (listViewItemClickListener != null){
			listView = (ListView)dialog.findViewById(R.id.lv_dialog_list);
			listView.setVisibility(View.VISIBLE);
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.dialog_item, listViewItemArr);
			listView.setAdapter(arrayAdapter);
			listView.setOnItemClickListener(listViewItemClickListener);
		}
	}
	
	public void show(){
		// Calling show twice has no effect the second time, because an already visible dialog is
		// skipped.
		if (dialog != null && dialog.isShowing() == false){
			dialog.show();
		}
	}
	
	public void dismiss(){
		if (dialog != null){
			dialog.dismiss();
		}
	}
}
