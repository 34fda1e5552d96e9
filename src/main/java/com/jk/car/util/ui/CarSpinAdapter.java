/*
 * Backs a spinner with a list of LabelVO entries, showing each entry's text label and looking
 * entries up by their code value. The closed view and drop-down rows are built afresh on each call
 * and coloured by the style code. Drop-down row height is scaled by the display factor and stepped
 * up for fonts above 15.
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

public class CarSpinAdapter extends ArrayAdapter<LabelVO> {
	private Context context;
    private List<LabelVO> values;
    private String styleTp;
    
    int fontSize = 0;
    float dispRsol = 1;
    
    /**
     * Style codes and hex colours, also read from here by StringSpinAdapter.
     */
    static final String BW_STR = "BW";
    static final String BW_COL = "#5c5a5a";
    static final String DI_STR = "DI";
    static final String DI_COL = "#cfcfcf"; //Disable color
    static final String DF_COL = "#e5e5e5"; //Default color
    static final String DI_WHITE = "#ffffff";
    
    public CarSpinAdapter(Context context, int textViewResourceId, List<LabelVO> lblList, String styleTp, int fontSizeW, float dispRsolW) {
        super(context, textViewResourceId, lblList);
        this.context = context;
        this.values = lblList;
        this.styleTp = styleTp;
        this.fontSize = fontSizeW;
        this.dispRsol = dispRsolW;
    }

    /**
     * Returns the index of the first entry whose code equals inVal, or -1. Entries with a null
     * code are skipped, and a null inVal matches nothing.
     */
    public int getPosition(String inVal) {
    	int posIdx = -1;
    	LabelVO lblVO = null;
    	for(int i = 0 ; i < values.size() ; i++) {
    		lblVO = values.get(i);
    		if(lblVO.getCodeValue() != null && lblVO.getCodeValue().equals(inVal)) {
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

	@Override
    public LabelVO getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
	@SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the BW style sets a background here; the other styles leave it unset.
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
        label.setText(values.get(position).getTxtLabel());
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
        label.setText(values.get(position).getTxtLabel());
        label.setSingleLine(true); //no word wrap
        // Same height rule as the drop-down in ArraySpinAdapter: a scale of 2 gives 66 pixels, or
        // 74 when fontSize exceeds 15.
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
