/*
 * Shows a list of maps as rows with a name label and a checkbox, and writes each checkbox state
 * back into its map's "use_flg" as "Y" or "N", so the list itself holds the user's choices. Rows
 * are recycled through a CurHolder stored as the row view's tag. The checkbox tag carries the
 * position that the listener updates. Every map needs "fd_nm" and a non-null "use_flg".
 */
package com.jk.car.carreminder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jk.car.carreminder.R;

import java.util.HashMap;
import java.util.List;

/**
 * 선택 가능한 리스트 어뎁터
 *
*/
public class ChkListAdapter extends ArrayAdapter {
	/** RSS 피드 List */
	List<HashMap<String, String>> feedList = null;
	
	/** check 상태 */
	boolean isChkView = true; 
	
	/** RSS 헤더정보 */
	String fdKey = "TP:";
	
	/**
	 * 기본생성자
	 * @param context
	 * @param resource
	 * @param feedList
	 */
	public ChkListAdapter(Context context, int resource, List<HashMap<String, String>> feedList) {
		super(context, resource, feedList);
		this.feedList = feedList;
		isChkView = true;
	}
	
	/**
	 * 기본생성자
	 * @param context
	 * @param resource
	 * @param feedList
	 * @param isChkView
	 */
	public ChkListAdapter(Context context, int resource, List<HashMap<String, String>> feedList, boolean isChkView) {
		super(context, resource, feedList);
		this.feedList = feedList;
		this.isChkView = isChkView;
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
		
		CurHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (CurHolder) convertView.getTag();
		}
		// A recycled view without a CurHolder tag is treated like no view at all, and a fresh
		// chk_mtnc_list row is inflated.
		if(convertView == null || viewHolder == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.chk_mtnc_list, parent, false);
			TextView locationTxt = (TextView) convertView.findViewById(R.id.txt_lbl);
			locationTxt.setText(feedMap.get("fd_nm"));
			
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
					// The position is read from the tag when the event fires rather than captured,
					// because one listener stays with the checkbox while the row is reused for
					// other positions.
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
		// The tag is updated before setChecked because setChecked fires the listener. With the old
		// tag, it would write this row's state into the previously shown map.
		viewHolder.checkbox.setTag(position);
		
		HashMap<String, String> tmpMap = feedList.get(position);
		viewHolder.text.setText(tmpMap.get("fd_nm"));
		if (tmpMap.get("use_flg").equals("Y")) {
			viewHolder.checkbox.setChecked(true);
		} else {
			viewHolder.checkbox.setChecked(false);
		}
		return convertView;
	}
	
	/**
	 * Caches one row's label and checkbox lookups so that recycling skips findViewById.
	 */
	static class CurHolder {
		protected TextView text;
		protected CheckBox checkbox;
	}
}
