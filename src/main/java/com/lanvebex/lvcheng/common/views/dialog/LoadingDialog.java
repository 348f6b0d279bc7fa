/*
 * A loading dialog with a frame animation and message text. A caller creates one instance and
 * calls createDialog, which builds a second, styled instance from the customprogressdialog layout.
 * That instance is centred, cannot be cancelled by an outside touch, and has its loadingDialog
 * field pointing at itself. onWindowFocusChanged starts the spinner only on instances whose
 * loadingDialog is set. setMessage writes into the text view of the dialog held in loadingDialog.
 */
package com.lanvebex.lvcheng.common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;

public class LoadingDialog extends Dialog{
	private Context context = null;  
	private LoadingDialog loadingDialog = null;

	public LoadingDialog(Context context) {  
		super(context);  
		this.context = context;  
	}  

	public LoadingDialog(Context context, int theme) {

		super(context, theme);  
	}  

	public  LoadingDialog createDialog(Context context){
		loadingDialog = new  LoadingDialog(context,R.style.MyDialogStyle);
		// This self-reference lets the built dialog's own focus callback and setMessage find its
		// views; without it, the animation would never start.
		loadingDialog.loadingDialog = loadingDialog;
		// 设置布局 
		loadingDialog.setContentView(R.layout.customprogressdialog);
		loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		loadingDialog.setCanceledOnTouchOutside(false);
		return loadingDialog;

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		// An instance made only by a constructor has no loadingDialog and does nothing here.
		if (loadingDialog == null){
			return;
		}
		
		// The layout's loadingImageView must hold an AnimationDrawable, or the cast below throws
		// ClassCastException.
		ImageView loadingImageView = (ImageView)loadingDialog.findViewById(R.id.loadingImageView);

		// 获取ImageView上的动画  
		AnimationDrawable spinner = (AnimationDrawable) loadingImageView.getDrawable();  

		// 开始动画  
		spinner.start();  
	}  



	public LoadingDialog withMessage(String message){
		return loadingDialog;
	}

	public  LoadingDialog setMessage(String message){
		// Must follow createDialog, because before it loadingDialog is null and this call throws
		// NullPointerException.
		TextView msgText = (TextView)loadingDialog.findViewById(R.id.id_tv_loadingmsg);
		if(msgText != null) {  
			// 设置加载信息  
			msgText.setText(message);  
		}
		return loadingDialog;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		this.context=null;
	}  

}
