package com.jk.car.carreminder.view;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.jk.car.carreminder.R;

/**
 * 선택 가능한 RSS 리스트 바인더
 *
*/
public class RssFeederBinder implements SimpleAdapter.ViewBinder {
	int loopCnt = 0;
	
	/**
	 * RSS 바인더 시작
	 */
	@Override
	public boolean setViewValue(View view, Object inputData, String textRepresentation) {
		try {
			int fd = view.getId();
			// Only txt_lbl and use_chk are bound. Returning true still stops SimpleAdapter from
			// binding any other view.
			if (fd == R.id.txt_lbl) {
	        	setTxtView(R.id.txt_lbl, view, (String)inputData);
	        } else if (fd == R.id.use_chk) {
	        	setUseChkView(R.id.use_chk, view, (String)inputData);
	        }
		} catch(Exception exc) {
			exc.printStackTrace();
		}
		return true;
	}

	/**
	 * 자식 뷰의 key setting
	 * @param objId
	 * @param view
	 * @param data
	 * @throws Exception
	 */
	public void setDelKey(int objId, View view, String data) throws Exception {
		// Stores data as the view's tag. objId is not used.
		view.setTag(data);
	}
	
	/**
	 * 텍스트 출력
	 * @param objId
	 * @param view
	 * @param data
	 * @throws Exception
	 */
	public void setTxtView(int objId, View view, String data) throws Exception {
		try {
			TextView locationTxt = (TextView) view.findViewById(objId);
			// A "TP:" prefix marks a header. Its 3 characters are stripped ("TP:News" shows
			// "News"), the text gets a yellow background, and the row's delete button is hidden.
			// Other rows get both back, as a reused row may have shown a header. The parent must
			// be a TableRow.
			if (data != null && data.indexOf("TP:") == 0) {
				TableRow tableRow = (TableRow) view.getParent();
				locationTxt.setText(data.substring(3));
				locationTxt.setBackgroundColor(Color.YELLOW);
				
				Button delBtn = (Button) tableRow.findViewById(R.id.btn_del);
				delBtn.setVisibility(View.INVISIBLE);
			} else {
				locationTxt.setText(data);
				locationTxt.setBackgroundColor(Color.TRANSPARENT);
				((TableRow) view.getParent()).findViewById(R.id.btn_del).setVisibility(View.VISIBLE);
			}
			loopCnt++;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * 선택 사용여부 설정
	 * @param objId
	 * @param view
	 * @param data
	 * @throws Exception
	 */
	public void setUseChkView(int objId, View view, String data) throws Exception {
		try {
			CheckBox locationTxt = (CheckBox) view.findViewById(objId);
			// Header rows hide the checkbox. Otherwise it is shown again, data must be non-null,
			// and only "Y" checks the box.
			if (data != null && data.indexOf("TP:") == 0) {
				locationTxt.setVisibility(View.INVISIBLE);
			} else {
				locationTxt.setVisibility(View.VISIBLE);
				if (data.equals("Y")) {
					locationTxt.setChecked(true);
				} else {
					locationTxt.setChecked(false);
				}
			}
			loopCnt++;
		} catch(Exception e) {
			throw e;
		}
	}
}
