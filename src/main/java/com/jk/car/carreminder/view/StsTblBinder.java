/*
 * Binds one maintenance status row for SimpleAdapter. The icon id gets a traffic-light image from
 * a one-letter code, three label ids get plain text, and each text bind adds one to loopCnt.
 * Failures in a setter are printed and swallowed by setViewValue, which always returns true.
 */
package com.jk.car.carreminder.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jk.car.carreminder.R;

/**
 * 상태 테이블 바인더
 *
*/
public class StsTblBinder implements SimpleAdapter.ViewBinder {
	final static String G_str = "G";
	final static String O_str = "O";
	final static String R_str = "R";
	
	/**
	 * Counts text binds, not rows. Two rows bound once each with three labels give 6, and each
	 * later rebind adds more.
	 */
	int loopCnt = 0;
	
	/**
	 * 기본생성자
	 */
	public StsTblBinder() {
		this.loopCnt = 0;
	}
	
	/**
	 * 카운트 조회
	 * @return int
	 */
	public int getLoopCnt() {
		return this.loopCnt;
	}
	
	/**
	 * view binding 시작
	 */
	@Override
	public boolean setViewValue(View view, Object inputData, String textRepresentation) {
		try {
			int fd = view.getId();

			if (fd == R.id.icon_sts) {
	            populateImage(R.id.icon_sts, view, (String)inputData);
	        } else if (fd == R.id.txt_lbl) {
	        	setTxtView(R.id.txt_lbl, view, (String)inputData);
	        } else if (fd == R.id.txt_sts) {
	        	setTxtView(R.id.txt_sts, view, (String)inputData);
	        } else if (fd == R.id.txt_due_lbl) {
	        	setTxtView(R.id.txt_due_lbl, view, (String)inputData);
	        }
		} catch(Exception exc) {
			exc.printStackTrace();
		}
		return true;
	}

	/**
	 * 상태 이미지 설정
	 * @param objId
	 * @param view
	 * @param imageId
	 * @throws Exception
	 */
	public void populateImage(int objId, View view, String imageId) throws Exception {
		try {
			ImageView imageView = (ImageView) view.findViewById(objId);
			
			// "G", "O" and "R" select green, orange and red. Any other code leaves the image the
			// view already had, and a null code throws.
			if (imageId.equals(G_str)) {
            	imageView.setImageResource(R.drawable.icon_green);
            } else if (imageId.equals(O_str)) {
            	imageView.setImageResource(R.drawable.icon_orange);
            } else if (imageId.equals(R_str)) {
            	imageView.setImageResource(R.drawable.icon_red);
            } 
		} catch(Exception e) {
			throw e;
		}
    }
	
	/**
	 * TextBox Display
	 * @param objId
	 * @param view
	 * @param data
	 * @throws Exception
	 */
	public void setTxtView(int objId, View view, String data) throws Exception {
		try {
			TextView locationTxt = (TextView) view.findViewById(objId);
			locationTxt.setText(data);
			loopCnt++;
		} catch(Exception e) {
			throw e;
		}
	}
}
