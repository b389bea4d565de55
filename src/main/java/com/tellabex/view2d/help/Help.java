/*
 * Shows the help screen and keeps background music in step with the shared Init.Voice flag:
 * gaining focus starts the music if stopped and clears the flag; leaving by back sets it so the
 * following onPause leaves the music playing.
 */
package com.tellabex.view2d.help;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tellabex.feiche1059.ydjd.R;
import com.tellabex.main.BaseActivity;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.store.Store;
import com.shjc.f3d.audio.AudioPlayer;
import com.shjc.f3d.debug.WLog;

public class Help extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		
		
	}

	@Override
	public void back(View v) {
		back();	
	}
	
	/**
	 * 返回操作
	 * 
	 */
	private void back(){
		// Set before finish so onPause skips pausing and the music carries on into the returning
		// screen.
		Init.Voice=true;
		this.finish();
	}
	
	@Override
	public void onBackPressed() {
		back();
	}
	
	@Override
	protected void onPause() {
		WLog.d("main activity on pause");
		Log.i("msg", "onPause()");
		if(!Init.Voice){
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		WLog.d("main activity on resume");
		Log.i("msg", "onResume()");
		super.onResume();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus){
			if(!AudioPlayer.getSingleton().isPlaying()){
				AudioPlayer.getSingleton().start();
			}
			// Cleared so any other pause of this screen pauses the music.
			Init.Voice=false;
		}
		
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void store(View v) {
		Intent intent = new Intent(getApplicationContext(), Store.class);
		startActivity(intent);
	}

	@Override
	public void next(View v) {
		
	}

}
