/*
 * Shows the info screen, makes two of its text views follow tapped links, and sets the content's
 * top padding by screen density.
 */
package com.pg.pampersgtg.android;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InfoActivity extends Activity {
	
	private TextView txtInfoNine;
	private TextView txtInfoThree;
	private LinearLayout lInfoContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_screen);
		
		txtInfoThree = (TextView)findViewById(R.id.TextView04);
		txtInfoThree.setMovementMethod(LinkMovementMethod.getInstance());
		
		txtInfoNine = (TextView)findViewById(R.id.TextView09);
		txtInfoNine.setMovementMethod(LinkMovementMethod.getInstance());
		
		lInfoContent = (LinearLayout)findViewById(R.id.lInfoContent);
		
		//Make margins screen aware 
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Padding is in pixels: 80 for low, 110 for medium (DENSITY_DEFAULT equals medium) and 200
		// for high; any other density keeps the layout's own padding. setPadding also sets the
		// left, right and bottom padding to zero.
		if (dm.densityDpi == DisplayMetrics.DENSITY_LOW){
			lInfoContent.setPadding(0, 80, 0, 0);
		} else if (dm.densityDpi == DisplayMetrics.DENSITY_MEDIUM 
				|| dm.densityDpi == DisplayMetrics.DENSITY_DEFAULT){
			lInfoContent.setPadding(0, 110, 0, 0);
		} else if (dm.densityDpi == DisplayMetrics.DENSITY_HIGH ){
			lInfoContent.setPadding(0, 200, 0, 0);
		}
		
		lInfoContent.invalidate();
	}
}
