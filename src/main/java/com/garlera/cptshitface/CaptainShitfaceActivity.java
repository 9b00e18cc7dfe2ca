/*
 * Shows the opening menu. It starts the shared menu track through MusicManager, shows the rules in
 * a dialog, and on Start plays a short clip and opens the player list. This screen's pause and
 * resume hooks decide whether that track outlives the screen.
 */
package com.garlera.cptshitface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

public class CaptainShitfaceActivity extends Activity {
	
	public MediaPlayer mp;
	public MediaPlayer mpPool;
	Button btnStart;
	Button btnRules;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		setContentView(R.layout.main);
	
		MusicManager.start(getApplicationContext(), MusicManager.MUSIC_MENU);
		
		btnStart = findViewById(R.id.buttonStart);
		btnRules = findViewById(R.id.buttonHelp);
		
		btnRules.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
		           AlertDialog.Builder builder = new AlertDialog.Builder(CaptainShitfaceActivity.this);
		           builder.setCancelable(true)
		               .setTitle("Rules of Captain Shitface")
		               .setMessage(R.string.rules);
		           AlertDialog alert = builder.create();
		           alert.show();
            }
        });
		
		btnStart.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
		           // Set before startActivity so that this screen's onPause, which runs as the
		           // next screen appears, leaves the menu track playing.
		           MusicManager.keepPlaying = true;
		           // A second tap frees the earlier clip's player before a new one replaces it.
		           if (mpPool != null)
		        	   mpPool.release();
		           mpPool = MediaPlayer.create(getApplicationContext(), R.raw.yohoyoho);
		           mpPool.start();
		           Intent i = new Intent(CaptainShitfaceActivity.this,CaptainShitfacePlayersActivity.class);
		           startActivity(i);
            }
        });
	}
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	RelativeLayout mainLayout = findViewById(R.id.RelativeLayout);
    	
    	// An AnimationDrawable needs its view attached to a window to run. Each gain of focus sets
    	// a fresh background and restarts the animation.
    	if(hasFocus) {
	    	mainLayout.setBackgroundResource(R.drawable.cptshf_anim);
	    	AnimationDrawable frameAnimation = (AnimationDrawable)mainLayout.getBackground();
	        frameAnimation.start();
    	}
    }
	protected void onPause()
	{
		// keepPlaying is true only when this screen has just launched another one; otherwise
		// leaving frees the track. The flag is then cleared for the next pause.
		if (!MusicManager.keepPlaying)
		{
			MusicManager.release();
		}
		MusicManager.keepPlaying = false;
		super.onPause();
	}
	
	protected void onResume()
	{
		super.onResume();
		// start does nothing while the track is already playing, so coming back from another
		// screen keeps it going rather than restarting it.
		MusicManager.keepPlaying = false;
		MusicManager.start(this, MusicManager.MUSIC_MENU);
	}
}
