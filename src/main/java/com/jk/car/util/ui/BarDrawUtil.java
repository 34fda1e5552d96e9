/*
 * Draws a fixed 50-pixel black square at 30,30 whose inside is split into a yellow upper and a
 * cyan lower band, inset 3 pixels, whatever size the view is given.
 */
package com.jk.car.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BarDrawUtil extends View {
	Paint paint = new Paint();
	
	public BarDrawUtil(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(3);
		
		canvas.drawRect(30, 30, 80, 80, paint);
		paint.setStrokeWidth(0);
		paint.setColor(Color.CYAN);
		canvas.drawRect(33, 60, 77, 77, paint);
		paint.setColor(Color.YELLOW);
		canvas.drawRect(33, 33, 77, 60, paint);
	}
}
