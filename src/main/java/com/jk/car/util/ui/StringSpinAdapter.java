/*
 * Backs a spinner with a plain list of strings that serve as both label and value. It reuses
 * CarSpinAdapter's style codes and colours, but draws drop-down rows slightly shorter and tints
 * the disabled style grey rather than white.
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

public class StringSpinAdapter extends ArrayAdapter<String> {
	private Context context;
    private List<String> values;
    private String styleTp;
    
    int fontSize = 0;
    float dispRsol = 1;
    
    public StringSpinAdapter(Context context, int textViewResourceId, List<String> lblList, String styleTp, int fontSizeW, float dispRsolW) {
        super(context, textViewResourceId, lblList);
        this.context = context;
        this.values = lblList;
        this.styleTp = styleTp;
        this.fontSize = fontSizeW;
        this.dispRsol = dispRsolW;
    }

    @Override
    public int getPosition(String value) {
    	int posIdx = -1;
    	String lblVO = null;
    	for(int i = 0 ; i <values.size() ; i++) {
    		lblVO = values.get(i);
    		if(lblVO != null && lblVO.equals(value)) {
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
    public String getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
	@SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Built new on each call without reusing convertView; only the BW style paints a
        // background.
        TextView label = new TextView(context);
        
        if(styleTp.equals(CarSpinAdapter.BW_STR)) {
        	label.setBackgroundColor(Color.parseColor(CarSpinAdapter.BW_COL));
        	label.setTextColor(Color.WHITE);
        	
        } else if(styleTp.equals(CarSpinAdapter.DI_STR)) { // Disabled Text
        	label.setTextColor(Color.BLACK);	
        } else {
        	label.setTextColor(Color.BLACK);
        }
        label.setTextSize(fontSize);
        label.setText(values.get(position));
        label.setPadding(5, 0, 0, 0); //left padding 5 for text
        return label;
    }

    @SuppressWarnings("deprecation")
	@Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        if(styleTp.equals(CarSpinAdapter.BW_STR)) {
        	label.setBackgroundColor(Color.parseColor(CarSpinAdapter.BW_COL));
        	label.setTextColor(Color.WHITE);
        } else if(styleTp.equals(CarSpinAdapter.DI_STR)) { 
        	// The disabled style uses the grey DI_COL here, where the other adapters use white.
        	label.setBackgroundColor(Color.parseColor(CarSpinAdapter.DI_COL));
        	label.setTextColor(Color.BLACK);
        } else {
        	label.setBackgroundColor(Color.parseColor(CarSpinAdapter.DF_COL));
        	label.setTextColor(Color.BLACK);
        }
        label.setText(values.get(position));
        label.setSingleLine(true); //no word wrap
        // Heights use bases 30 and 34: a scale of 1.5 gives 45, or 51 for fonts above 15.
        int dispVal = Math.round(dispRsol * 30);
        if(fontSize > 15)
        	dispVal = Math.round(dispRsol * 34);
        label.setHeight(dispVal);
        label.setMinimumHeight(dispVal);
        label.setTextSize(fontSize);
        label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        label.setPadding(5, 0, 0, 0); //left padding 5 for dropdown text
        
        return label;
    }
}
