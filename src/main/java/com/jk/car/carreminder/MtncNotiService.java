/*
 * Turns the list of due maintenance into status-bar notifications. onReceive reads the logged-in
 * user and the display settings from the CarRmd preferences and asks CarInfoBiz.getNotiInfo for
 * one message per car. It then posts each message as a notification that opens CarReminder. Any
 * failure, including a noti_dt that cannot be parsed, is logged and ends the run.
 */
package com.jk.car.carreminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;

import java.util.ArrayList;

/**
 * Reached by the repeating alarm that CarReminder sets at login: posts one notification for each
 * car whose maintenance items are due (30% or less of their interval left).
 */
public class MtncNotiService extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctxt, Intent intent) {
		SharedPreferences shp = ctxt.getSharedPreferences("CarRmd", Context.MODE_PRIVATE);
		String usrId = shp.getString("usr_id", null);
		// With no user stored there is no login yet, so nothing is queried.
		if (usrId == null) return;
		try {
			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(ctxt));
			ArrayList<String> msgList = carBiz.getNotiInfo(ctxt, usrId, shp.getString("dt_fmt", null),
					shp.getString("vol_cd", null), shp.getString("lang_cd", null), shp.getString("cur_cd", null),
					Integer.parseInt(shp.getString("noti_dt", "1")));

			NotificationManager nMgr = (NotificationManager) ctxt.getSystemService(Context.NOTIFICATION_SERVICE);
			PendingIntent pIntent = PendingIntent.getActivity(ctxt, 0, new Intent(ctxt, CarReminder.class), 0);
			// Android 8 and later drops any notification that has no channel; creating the same
			// channel id again does not add a second channel.
			if (Build.VERSION.SDK_INT >= 26) {
				nMgr.createNotificationChannel(new NotificationChannel("mtnc_noti",
						ctxt.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			}
			for (int i = 0; i < msgList.size(); i++) {
				Notification.Builder bld = new Notification.Builder(ctxt)
						.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle(ctxt.getString(R.string.app_name))
						.setContentText(msgList.get(i))
						.setContentIntent(pIntent)
						.setAutoCancel(true);
				if (Build.VERSION.SDK_INT >= 26) bld.setChannelId("mtnc_noti");
				// The list index is the notification id, so each run replaces the earlier
				// notification at the same position.
				nMgr.notify(i, bld.build());
			}
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}
}
