package com.pg.pampersgtg.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.pg.pampersgtg.android.services.CMException;
import com.pg.pampersgtg.android.services.ServiceUtils;
import com.pg.pampersgtg.android.services.cmn.RedeemCode;
import com.pg.pampersgtg.android.utils.ParseJSONObject;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * This class is responsible for showing the Transmitting screens
 * And request for redeem code
 */
public class TransmittingActivity extends CMActivity {
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	private ImageView img5;
	private ImageView img6;
	private ImageView img7;
	private ImageView img11;
	private ImageView img21;
	private ImageView img31;
	private ImageView img41;
	private ImageView img51;
	private ImageView img61;
	private ImageView img71;
	private Timer timer;
	private int index;
	private AnimationHandler handler;
	private boolean isResStarted;
	private RedeemCode redeemCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView, which looks up the animation images.
		setContentView(R.layout.transmitting);
		super.onCreate(savedInstanceState);		
		initView();
		index=0;
		timer = new Timer();
		// After a 500 ms delay the tick runs every 200 ms on the timer thread and asks the handler
		// to step the animation.
		timer.schedule(new AnimationTick(), 500, 200);
		handler = new AnimationHandler();
		
		// Initialize redeemCode object
		redeemCode = new RedeemCode();
		// The raw typed text is sent, including any whitespace that was removed only for
		// validation.
		redeemCode.setCode(getIntent().getStringExtra("code"));
		
		// Thread to handle calls to web service
		Thread serverReques = new Thread() {
			@Override
			public void run() {
				// The network call runs off the main thread; the activities are started from this
				// worker thread.
				requestRedeemCode();
			}
		};
		serverReques.start();
	}
	
	/**
	 * Method responsible for making the redeemCode call
	 */
	private void requestRedeemCode(){
	
		try {
			// Execute redeemCode WS call
			String response = ServiceUtils.redeemCode(redeemCode, appPreferences.getString("consumerId", ""), this);
			// Parse JSON response into a RedeemCode Object.
			redeemCode = ParseJSONObject.parseRedeemCode(response);	
			// The animation timer is stopped here on success; on CMException or IOException it
			// keeps ticking until onDestroy stops it.
			timer.cancel();
			
			// Update user point balance
			int newPointBalance = appPreferences.getInt("pointBalance", 0) + redeemCode.getPointBalance(); 
			SharedPreferences.Editor editor = appPreferences.edit();				
			editor.putInt("pointBalance", newPointBalance);
			editor.commit();
			
			Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
			intent.putExtra("redeemedCode", redeemCode);
			// 1 marks this call as coming from this screen, which changes how ResultActivity
			// checks codes and handles Enter More.
			intent.putExtra("transmittingCall",1);
			startActivity(intent);
			finish();
		} catch (CMException e) {
			runOnUiThread(() -> handleExceptions(this));
			e.printStackTrace();
		} catch (IOException e) {
			runOnUiThread(() -> handleExceptions(this));
			e.printStackTrace();
		} catch (JSONException e) {
			Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
			intent.putExtra("redeemedCode", redeemCode);
			intent.putExtra("transmittingCall",1);
			startActivity(intent);
			finish();
			e.printStackTrace();
		}
	}
		
	public void cancelTransmittingHandler(View view){
		finish();
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}
	
	private class AnimationTick extends  TimerTask{
		@Override
		public void run() {
			// Only the handler touches index, on the main thread.
			handler.sendEmptyMessage(0);
		}		
	}
	
	private class AnimationHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			index++;
			// Step 1 hides all overlay images and steps 2 through 8 show them one by one.
			if(index==1){
				img11.setVisibility(View.GONE);
				img21.setVisibility(View.GONE);
				img31.setVisibility(View.GONE);
				img41.setVisibility(View.GONE);
				img51.setVisibility(View.GONE);
				img61.setVisibility(View.GONE);
				img71.setVisibility(View.GONE);
			}else if(index==2){
				img11.setVisibility(View.VISIBLE);
			}else if(index==3){
				img21.setVisibility(View.VISIBLE);
			}else if(index==4){
				img31.setVisibility(View.VISIBLE);
			}else if(index==5){
				img41.setVisibility(View.VISIBLE);
			}else if(index==6){
				img51.setVisibility(View.VISIBLE);
			}else if(index==7){
				img61.setVisibility(View.VISIBLE);
			}else if(index==8){
				img71.setVisibility(View.VISIBLE);
				// Resetting to 0 restarts the cycle at step 1 on the next tick.
				index=0;
			}
		}
	}
	
	private void initView() {
		img1 = (ImageView) findViewById(R.id.img1);
		img11 = (ImageView) findViewById(R.id.img11);
		img2 = (ImageView) findViewById(R.id.img2);
		img21 = (ImageView) findViewById(R.id.img21);
		img3 = (ImageView) findViewById(R.id.img3);
		img31 = (ImageView) findViewById(R.id.img31);
		img4 = (ImageView) findViewById(R.id.img4);
		img41 = (ImageView) findViewById(R.id.img41);
		img5 = (ImageView) findViewById(R.id.img5);
		img51 = (ImageView) findViewById(R.id.img51);
		img6 = (ImageView) findViewById(R.id.img6);
		img61 = (ImageView) findViewById(R.id.img61);
		img7 = (ImageView) findViewById(R.id.img7);
		img71 = (ImageView) findViewById(R.id.img71);
	}
}
