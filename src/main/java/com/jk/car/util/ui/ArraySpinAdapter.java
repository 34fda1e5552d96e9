/*
 * Backs a spinner with two parallel sequences: a label list and a code array, where position i
 * pairs cdArr[i] with the i-th label. Views are built from the labels, while getPosition and
 * getItem read the code array, so both must be kept the same length and order. The style code
 * picks colours for the closed view and the drop-down rows. The font size and display scale set
 * the drop-down row height.
 */
package com.jk.car.util.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ArraySpinAdapter extends ArrayAdapter<String[]> {
	private Context context;
    /**
     * Labels shown in both views; its size is the item count.
     */
    private List values;
    private String styleTp;
    
    int fontSize = 0;
    float dispRsol = 1;
    /**
     * Codes parallel to values; getItem and getPosition index it directly, so it must be at least
     * as long as values.
     */
    private String[] cdArr = null;
    
    static final String BW_STR = "BW";
    static final String BW_COL = "#5c5a5a";
    static final String DI_STR = "DI";
    static final String DI_COL = "#cfcfcf"; //Disable color
    static final String DF_COL = "#e5e5e5"; //Default color
    static final String DI_WHITE = "#ffffff";
    
    public ArraySpinAdapter(Context context, int textViewResourceId, List lblList, String[] cdArr, String styleTp, int fontSizeW, float dispRsolW) {
        super(context, textViewResourceId, lblList);
        this.context = context;
        this.values = lblList;
        this.styleTp = styleTp;
        this.fontSize = fontSizeW;
        this.dispRsol = dispRsolW;
        this.cdArr = cdArr;
    }

    /**
     * Linear search over the codes, returning the first matching index or -1. inVal must not be
     * null because equals is called on it. For codes {"A","B","A"}, "A" gives 0.
     */
    public int getPosition(String inVal) {
    	int posIdx = -1;
    	for(int i = 0 ; i < cdArr.length ; i++) {
    		if(inVal.equals(cdArr[i])) { //set value condition is equal than get position 
    			posIdx = i;
    			break;
    		}
    	}
        return posIdx;
    }

	@Override
    public int getCount() {
        return values.size();
    }

	/*호출위치 주의 getItem(1)이 Label의 1임 스트링배열의 1만들이나려면 getItem(1)[0] 이렇게 사용해야 함*/
	@Override
    public String[] getItem(int position) {
		// Pairs code and label for the same position, code first.
		String[] rtnStr = {cdArr[position], (String) values.get(position)};
		
        return rtnStr;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
	@SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on every call; convertView is not reused.
        TextView label = new TextView(context);
        
        if(styleTp.equals(BW_STR)) {
        	label.setBackgroundColor(Color.parseColor(BW_COL));
        	label.setTextColor(Color.WHITE);
        	
        } else if(styleTp.equals(DI_STR)) { // Disabled Text
        	label.setTextColor(Color.BLACK);	
        } else {
        	label.setTextColor(Color.BLACK);
        }
        label.setTextSize(fontSize);
        label.setText((String) values.get(position));
        label.setPadding(5, 0, 0, 0); //left padding 5 for text
        return label;
    }

    @SuppressWarnings("deprecation")
	@Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        if(styleTp.equals(BW_STR)) {
        	label.setBackgroundColor(Color.parseColor(BW_COL));
        	label.setTextColor(Color.WHITE);
        } else if(styleTp.equals(DI_STR)) { 
        	label.setBackgroundColor(Color.parseColor(DI_WHITE));
        	label.setTextColor(Color.BLACK);
        } else {
        	label.setBackgroundColor(Color.parseColor(DF_COL));
        	label.setTextColor(Color.BLACK);
        }
        label.setText((String) values.get(position));
        label.setSingleLine(true); //no word wrap
        // Row height in pixels is the scale times 33, or 37 for fonts above 15. A scale of 1.5
        // gives round(49.5)=50, or round(55.5)=56 for the larger font.
        int dispVal = Math.round(dispRsol * 33);
        if(fontSize > 15)
        	dispVal = Math.round(dispRsol * 37);
        label.setHeight(dispVal);
        label.setMinimumHeight(dispVal);
        label.setTextSize(fontSize);
        label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        label.setPadding(7, 0, 0, 0); //left padding 7 for dropdown text
        
        return label;
    }
}
