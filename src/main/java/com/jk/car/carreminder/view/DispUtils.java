package com.jk.car.carreminder.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.jk.car.carreminder.R;

/**
 * 프로그레스바 유틸
 *
*/
public class DispUtils {
	/** 프로그레스바 */
	ProgressDialog ringProgressDialog;
	
	/** context */
	Context ctx = null;
	
	/** 디스플레이 문자열  */
	final static String wrkStr = "Working...";
	
	/**
	 * 기본생성자
	 * @param ctx
	 */
	public DispUtils(Context ctx) {
		this.ctx = ctx;
	}
	
	/**
	 * Progress Dialog 실행
	 */
	public void runProgress() {
		// Cancelable dialog that a background thread dismisses after 300 ms. closeDialog and
		// isShow need runProgress to have run first, or the dialog is null.
		ringProgressDialog = new ProgressDialog(ctx, R.style.PROG_DIALOG);
		ringProgressDialog.setCancelable(true);
		ringProgressDialog.setMessage(wrkStr);
		ringProgressDialog.show();
		new Thread( new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(300L);
					ringProgressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Progress Dialog Close
	 */
	public void closeDialog() {
		ringProgressDialog.dismiss();
	}
	
	/**
	 * 화면 중앙 Toast Display
	 * @param showMsg
	 */
	public void showErrMsg(String showMsg) {
		// Short toast shown in the screen centre.
		Toast toast = Toast.makeText(this.ctx, showMsg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();	
	}
	
	/**
	 * Dialog Show 여부 확인
	 * @return boolean
	 */
	public boolean isShow() {
		return this.ringProgressDialog.isShowing();
	}
}
