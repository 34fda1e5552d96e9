/*
 * Shows feed rows in two layouts. A map whose "use_flg" contains "TP:" is drawn as a title row
 * with only its name; the rest get a name, a checkbox and a delete button. Checking a box writes
 * "Y" or "N" into that map's "use_flg", with the position taken from the checkbox tag when the
 * event fires. Each map needs "fd_nm" and a non-null "use_flg".
 */
package com.jk.car.carreminder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jk.car.carreminder.R;

import java.util.HashMap;
import java.util.List;

/**
 * RSS 리스트 어뎁터
 *
*/
public class CustomAdapter extends ArrayAdapter {
	/** RSS 피드 List */
	List<HashMap<String, String>> feedList = null;
	
	/** RSS 헤더정보 */
	String fdKey = "TP:";
	
	/**
	 * 기본생성자
	 * @param context
	 * @param resource
	 * @param feedList
	 */
	public CustomAdapter(Context context, int resource, List<HashMap<String, String>> feedList) {
		super(context, resource, feedList);
		this.feedList = feedList;
	}
	
	/**
	 * 카운트 변경
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	/**
	 * 반복문 시작
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap<String, String> feedMap = feedList.get(position);
		getItemViewType(position);
		String useFlg = feedMap.get("use_flg");
		
		CurHolder viewHolder = null;
		// Title rows are inflated anew on every call; they never reuse convertView and get no
		// CurHolder.
		if (useFlg.indexOf(fdKey) != -1) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.rss_fd_ttl_list, parent, false);
			TextView locationTxt = (TextView) convertView.findViewById(R.id.txt_lbl);
			locationTxt.setText(feedMap.get("fd_nm"));
		} else {
			if (convertView != null) {
				viewHolder = (CurHolder) convertView.getTag();
			}
			if (convertView == null || viewHolder == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.rss_fd_list, parent, false);
				TextView locationTxt = (TextView) convertView.findViewById(R.id.txt_lbl);
				locationTxt.setText(feedMap.get("fd_nm"));
				
				// The delete button carries the feed name in its hint. The hint is set again on
				// every bind below, so a reused row does not keep another feed's name.
				Button delBtn = (Button) convertView.findViewById(R.id.btn_del);
				delBtn.setHint(locationTxt.getText());
				
				CheckBox lctnChkTxt = (CheckBox) convertView.findViewById(R.id.use_chk);
				if (feedMap.get("use_flg").equals("Y")) {
					lctnChkTxt.setChecked(true);
				} else {
					lctnChkTxt.setChecked(false);
				}
				
				final CurHolder holder = new CurHolder();
				holder.text = (TextView) convertView.findViewById(R.id.txt_lbl);
				holder.checkbox = (CheckBox) convertView.findViewById(R.id.use_chk);
				holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// The listener stays with the checkbox across reuse, so it looks up the
						// row's current position from the tag instead of capturing one.
						int getPosition = (Integer) buttonView.getTag();
						HashMap<String, String> tmpMap = feedList.get(getPosition);
						
						if (buttonView.isChecked()) {
							tmpMap.put("use_flg", "Y");
						} else {
							tmpMap.put("use_flg", "N");
						}
					}
				});
				
				convertView.setTag(holder);
				convertView.setTag(R.id.txt_lbl, holder.text);
				convertView.setTag(R.id.use_chk, holder.checkbox);
			}
			viewHolder = (CurHolder) convertView.getTag();
			// This is set before setChecked because setChecked fires the listener, which reads
			// this tag to choose the map it updates.
			viewHolder.checkbox.setTag(position); 
			
			HashMap<String, String> tmpMap = feedList.get(position);
			viewHolder.text.setText(tmpMap.get("fd_nm"));
			((Button) convertView.findViewById(R.id.btn_del)).setHint(tmpMap.get("fd_nm"));
			if (tmpMap.get("use_flg").equals("Y")) {
				viewHolder.checkbox.setChecked(true);
			} else {
				viewHolder.checkbox.setChecked(false);
			}
		}
		return convertView;
	}
	
	/**
	 * Holds one normal row's label and checkbox so that a reused view skips findViewById.
	 */
	static class CurHolder {
		protected TextView text;
		protected CheckBox checkbox;
	}
}
