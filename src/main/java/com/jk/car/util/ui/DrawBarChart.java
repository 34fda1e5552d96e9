/*
 * Draws a grouped bar chart: for each index of the expense array it puts a blue income bar and a
 * red expense bar side by side above an index label. All bars are scaled to the largest value in
 * either array. Only the three-argument constructor supplies the arrays; the other constructors
 * leave them null, and draw reads both.
 */
package com.jk.car.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class DrawBarChart extends View {
	Context context;
	Paint paint = new Paint();
	
	int barColors[] = {Color.BLUE, Color.RED};
	private float[] val_exp;
	private float[] val_inco;
	
	WindowManager mWinMgr;
	Canvas mCanvas = new Canvas();
	
	public DrawBarChart(Context context) {
		super(context);
		paint = new Paint();
		super.draw(mCanvas);
	}
	
	public DrawBarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		super.draw(mCanvas);
	}

	public DrawBarChart(Context context, float[] val_exp, float[] val_inco) {
		super(context);
		paint = new Paint();
		this.val_exp = val_exp;
		this.val_inco = val_inco;
		super.draw(mCanvas);
	}
	
	@Override
	public void draw(Canvas canvas) {	
		int x = this.getWidth();
		int y = this.getHeight();
		
		float max = this.getMax();
		
		paint.setColor(Color.parseColor("#78777D"));
		paint.setStyle(Style.STROKE);
		
		paint.setStrokeWidth(2);
		canvas.drawRect(0, 0, x-1, y-1, paint);
		
		int n = val_exp.length;
		// Each index gets a slot one twelfth of the width, so a 600-pixel view gives 50-pixel
		// slots. val_inco must be at least as long as val_exp.
		int gap = x/12;
		
		paint.setStyle(Style.FILL);
		
		for(int i = 0; i < n; i++) {
			paint.setColor(Color.BLACK);
			canvas.drawText((i+1)+"", i*gap + gap/2, y-5, paint);
			canvas.drawLine(4 + (float)(i+0.5)*gap, y-15, 4 + (float)(i+0.5)*gap, y-25, paint);
			paint.setColor(Color.BLUE);
			canvas.drawLine(i*gap + 5, y-20, 3 + (float)(i+.5)*gap, y-20, paint);
			// Bar tops scale the value into y-22 pixels above the baseline at y-20. With y=220,
			// max 100 and value 50, the top is 220-99-20=101. A zero max keeps bars flat on the
			// baseline instead of dividing by zero.
			float bHeIn = max == 0 ? y-20 : y - val_inco[i]*(y-22)/max - 20 ; 
			canvas.drawRect(5 + i*gap, bHeIn
					, 3 + (float)(i+.5)*gap, y-20, paint);
			paint.setColor(Color.RED);
			canvas.drawLine((float)(i+.5)*gap + 5, y-20, (float)(i+1)*gap + 3, y-20, paint);
			float bHeEx = max == 0 ? y-20 : y - val_exp[i]*(y-22)/max - 20 ; 
			canvas.drawRect((float)(i+.5)*gap + 5, bHeEx
					, (float)(i+1)*gap + 3, y-20, paint);
		}
	}
	
	/**
	 * Largest value across both arrays, floored at 0, so all-negative or empty data gives 0.
	 */
	private float getMax() {
		float max = 0;
		for(float f : val_exp)
			if(f > max) max = f;
		
		for(float f : val_inco)
			if(f > max) max = f;
		
		return max;
	}
}
