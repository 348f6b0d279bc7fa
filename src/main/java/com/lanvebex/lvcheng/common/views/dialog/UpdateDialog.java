/*
 * Builds an update-prompt dialog from its layout and shows the given content text, or hides it
 * when empty. With a ConfirmCallback, OK and cancel report to it without closing the dialog.
 * Without one, only cancel gets a handler here, and that handler dismisses the dialog. show and
 * dismiss guard against a null dialog.
 */
package com.lanvebex.lvcheng.common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.StringUtils;

public class UpdateDialog {
	Dialog dialog;
	private TextView contentText;
	private TextView okText;
	private TextView cancelText;
	
	public UpdateDialog( Context context, String content, ConfirmCallback listener){
		dialog = new Dialog(context,R.style.myDialogStyleBottom);
		dialog.setContentView(R.layout.umeng_update_dialog);
		
		contentText = (TextView) dialog.findViewById(R.id.umeng_update_content);
		// A content string that StringUtils.isEmpty accepts hides the view rather than showing an
		// empty area.
		if (StringUtils.isEmpty(content)){
			contentText.setVisibility(View.GONE);
		} else {
			contentText.setText(content);
		}
		okText = (TextView) dialog.findViewById(R.id.umeng_update_id_ok);
		cancelText = (TextView) dialog.findViewById(R.id.umeng_update_id_cancel);
		if (listener != null){
			okText.setOnClickListener(new UpdateOkListener(this,listener));
			cancelText.setOnClickListener(new UpdateCancelListener(this,listener));
		}else {
			cancelText.setOnClickListener(new UpdateDismissListener(this));
		}
	}
	
	public void show(){
		// Repeated show calls are harmless, because an already visible dialog is skipped.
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
