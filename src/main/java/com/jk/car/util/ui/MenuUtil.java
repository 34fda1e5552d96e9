package com.jk.car.util.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jk.car.carreminder.CarAcdnt;
import com.jk.car.carreminder.CarMain;
import com.jk.car.carreminder.ChkList;
import com.jk.car.carreminder.EmgHelp;
import com.jk.car.carreminder.ExpRpt;
import com.jk.car.carreminder.GasMng;
import com.jk.car.carreminder.MainActivity;
import com.jk.car.carreminder.NewsFeedList;
import com.jk.car.carreminder.UsrConfGen;

public class MenuUtil {
	/**
	 * Maps menu indices 0 to 8 to screens. Any other value starts nothing but still applies the
	 * fade. The fade call must come right after startActivity to apply to that switch. Always
	 * returns null.
	 */
	public static View onCreateView(int callMenu, Activity ctx) {
    	switch (callMenu) {
		case 0:
			ctx.startActivity(new Intent(ctx, MainActivity.class));
			break;
		case 1:
			ctx.startActivity(new Intent(ctx, CarMain.class));
			break;
		case 2:
			ctx.startActivity(new Intent(ctx, GasMng.class));
			break;
		case 3:
			ctx.startActivity(new Intent(ctx, ExpRpt.class));
			break;	
		case 4:
			ctx.startActivity(new Intent(ctx, ChkList.class));
			break;
		case 5:
			ctx.startActivity(new Intent(ctx, CarAcdnt.class));
			break;
		case 6:
			ctx.startActivity(new Intent(ctx, EmgHelp.class));
			break;
		case 8:
			ctx.startActivity(new Intent(ctx, NewsFeedList.class));
			break;
		case 7:
			ctx.startActivity(new Intent(ctx, UsrConfGen.class));			
		default:
			break;
		}
    	
    	//fade between screens
    	ctx.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    	return null;
    }
}
