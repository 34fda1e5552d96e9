/*
 * Fills one car row for a SimpleAdapter: setViewValue checks the target view's id and hands the
 * bound value to an image, text, nested-list or button setter. The car image comes from a drawable
 * resource id, a local file or a numbered placeholder. The row's maintenance items get their own
 * SimpleAdapter using StsTblBinder, and the enclosing TableLayout is given an explicit height to
 * fit them. The button value packs a key and a use flag separated by "^".
 */
package com.jk.car.carreminder.view;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jk.car.carreminder.R;
import com.jk.car.carreminder.util.WebImgUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 차량 정보 바인더
 *
*/
public class CarInfoBinder implements SimpleAdapter.ViewBinder {
	/** 정비 건당 높이 */
	int colHeight = 0;
	
	/**
	 * 기본생성자
	 */
	public CarInfoBinder() {
	}
	
	/**
	 * 높이 지정 생성자
	 * @param height
	 */
	public CarInfoBinder(int height) {
		colHeight = height;
	}
	
	/**
	 * 차량 정보 바인더 시작
	 */
	@Override
	public boolean setViewValue(View view, Object inputData, String textRepresentation) {
		// Returning true for every id tells SimpleAdapter the view is handled, so its default
		// binding never runs. A failed cast or setter is printed, and that view is left as it was.
		try {
			int fd = view.getId();
			if (fd == R.id.icon_car_img) {
				populateImage(R.id.icon_car_img, view, (String)inputData);
	        } else if (fd == R.id.plt_no) {
	        	setTxtView(R.id.plt_no, view, (String)inputData);
	        } else if (fd == R.id.cur_mldg) {
	        	setTxtView(R.id.cur_mldg, view, (String)inputData);
	        } else if (fd == R.id.dp_mpg) {
	        	setTxtView(R.id.dp_mpg, view, (String)inputData);
	        } else if (fd == R.id.dp_amt) {
	        	setTxtView(R.id.dp_amt, view, (String)inputData);
	        } else if (fd == R.id.rind_list) {
	        	setListView(R.id.rind_list, view, (ArrayList<HashMap<String, String>>)inputData);
	        } else if (fd == R.id.btn_use_chk) {
	        	setBtnView(R.id.btn_use_chk, view, (String)inputData);
	        } else {
	        	// Other ids are treated as TextViews; findViewById on a view whose own id matches
	        	// returns that view.
	        	setTxtView(fd, view, (String)inputData);
	        }
		} catch(Exception exc) {
			exc.printStackTrace();
		}
		return true;
	}

	/**
	 * 이미지 설정
	 * @param objId
	 * @param view
	 * @param imgUrl
	 * @throws Exception
	 */
	public void populateImage(int objId, View view, String imgUrl) throws Exception {
		try {
			// Values longer than 4 characters are sources. "/drawable/2131230800" drops its
			// 10-character prefix and parses the rest as a resource id; anything else is decoded
			// as a file, and only if the file exists. Shorter values choose a placeholder: "2" and
			// "3" have their own, and everything else gets the first.
			if (imgUrl.length() > 4) {
				if (imgUrl.indexOf("/drawable/") == 0) {
					String urlId = imgUrl.substring(10);
	            	ImageView imageView = (ImageView)view;
	            	imageView.setImageResource(Integer.parseInt(urlId));
	            } else {
					File f = new File(imgUrl);
	            	if (f.exists()) {
						ImageView imageView = (ImageView)view;
						WebImgUtil imgUtil = new WebImgUtil();
						imageView.setImageBitmap(imgUtil.decodeFile(f));
	            	}
	            }
			} else {
				ImageView imageView = (ImageView)view;
				if (imgUrl == null || imgUrl.isEmpty()) {
					imageView.setImageResource(R.drawable.no_img_1);
				} else{
					if (imgUrl.equals("1")) {
						imageView.setImageResource(R.drawable.no_img_1);
					} else if (imgUrl.equals("2")) {
						imageView.setImageResource(R.drawable.no_img_2);
					} else if (imgUrl.equals("3")) {
						imageView.setImageResource(R.drawable.no_img_3);
					} else {
						imageView.setImageResource(R.drawable.no_img_1);
					}
				}
			}
			
        } catch (Exception e) {
        	// A null value, a non-numeric resource suffix or a failed decode ends here with the
        	// first placeholder.
        	ImageView imageView = (ImageView)view;
			imageView.setImageResource(R.drawable.no_img_1);
        }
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
			locationTxt.setText(data);
		} catch(Exception e) {
			throw e;
		}
	}

	/**
	 * 리스트의 전체 사이즈에 따른 테이블 높이 설정 및 리스트 설정
	 * @param objId
	 * @param view
	 * @param stcList
	 * @throws Exception
	 */
	public void setListView(int objId, View view, ArrayList<HashMap<String, String>> stcList) throws Exception {
		try {
			ListView lstView = (ListView)view;
			TableLayout dispTbl = (TableLayout)view.getParent();
			
			if (stcList != null && stcList.size() > 0) {
				// Each map in stcList supplies the four keys, which are bound in array order to
				// the four ids of main_sts_entry.
				SimpleAdapter adapter = new SimpleAdapter(view.getContext(), stcList,
						R.layout.main_sts_entry,
						new String[] {"sts_img", "mtnc_tp_lbl", "mtnc_sts", "due_lbl"}, 
						new int[] {R.id.icon_sts, R.id.txt_lbl, R.id.txt_sts, R.id.txt_due_lbl});
				
				StsTblBinder binder = new StsTblBinder();
				adapter.setViewBinder(binder);
				
		        lstView.setAdapter(adapter);
		        lstView.setVisibility(View.VISIBLE);
		        
		        ListAdapter mAdapter = lstView.getAdapter();
		        int totalHeight = 0;
		        // Each row is built and measured with UNSPECIFIED specs to get its natural height.
		        for (int i = 0; i < mAdapter.getCount(); i++){
		            View mView = mAdapter.getView(i, null, lstView);
		            mView.measure(View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED));
		            totalHeight += mView.getMeasuredHeight();
		        }
		        
		        // The table must sit in a RelativeLayout for this cast to work. Otherwise the
		        // ClassCastException reaches setViewValue and the table height is left unchanged.
		        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)dispTbl.getLayoutParams();

		        // Row heights plus one divider between each pair are scaled by 1.31 and rounded.
		        // Three 40px rows with a 2px divider give (120 + 4) * 1.31 = 162.44, so 162.
		        float tmpHeight = (totalHeight + lstView.getDividerHeight() * (mAdapter.getCount() - 1))*1.31f;
		        layoutParams.height = Math.round(tmpHeight);
		        
		        dispTbl.setLayoutParams(layoutParams); 
		        dispTbl.requestLayout();
			} else {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)dispTbl.getLayoutParams();
			    
				// A null or empty list collapses the table to zero height and hides the list.
				layoutParams.height = 0;
				dispTbl.setLayoutParams(layoutParams); 
				lstView.setVisibility(View.INVISIBLE);
			}
		} catch(Exception e) {
			throw e;
		}
    }
	
	/**
	 * 버튼의 Key, Flag 설정
	 * @param objId
	 * @param view
	 * @param data
	 * @throws Exception
	 */
	public void setBtnView(int objId, View view, String data) throws Exception {
		try {
	    	// data is "key^flag": "K12^Y" gives tag "K12" and flag "Y". With no "^", keyArr[1]
	    	// throws, and setViewValue prints the exception.
	    	String[] keyArr = data.split("\\^");
	    	Button curBtn = (Button)view.findViewById(objId);
	    	curBtn.setTag(keyArr[0]);
	    	
	    	// row_navi is found through the button's parent, which must be a RelativeLayout
	    	// containing that row.
	    	RelativeLayout layout = (RelativeLayout)view.getParent();
	    	TableRow tblRow = (TableRow)layout.findViewById(R.id.row_navi);
	    	
	    	// For "Y" the button is gone and the navigation row is shown. Any other flag
	    	// shows a blue lbl_use button and hides the row.
	    	if (keyArr[1].equals("Y")) {
	    		curBtn.setText(view.getContext().getString(R.string.lbl_select));
	    		curBtn.setVisibility(View.GONE);
	    		tblRow.setVisibility(View.VISIBLE);
	    	} else {
	    		curBtn.setText(view.getContext().getString(R.string.lbl_select));
	    		curBtn.setBackgroundResource(R.drawable.btn_blue_shape);
	    		curBtn.setTextColor(Color.parseColor("#ffffff"));
				curBtn.setText(view.getContext().getString(R.string.lbl_use));
				tblRow.setVisibility(View.GONE);
	    		curBtn.setVisibility(View.VISIBLE);
	    	}
    	} catch(Exception e) {
    		throw e;
    	}
	}
}
