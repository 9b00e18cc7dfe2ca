/*
 * Holds one static MediaPlayer for the background track shared by every screen. Unless forced,
 * start does nothing while currentMusic shows a track is active; otherwise it releases the old
 * player and builds a new one at low volume. release stops and frees the player. Screens set
 * keepPlaying just before opening another screen so that their onPause leaves the track alone.
 */
package com.garlera.cptshitface;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class MusicManager {
	public static final int MUSIC_MENU = 0;
	
	private static MediaPlayer mp = null;
	
	private static int currentMusic = -1;
	private static int loopCount = 0;
	private static int loopMax = 0;
	
	public static boolean keepPlaying = false;
	
	public static void start(Context context, int music) {
		start(context, music, false);
	}
	
	public static void start(Context context, int music, boolean force) {
		// Don't interrupt music that is already playing unless forced
		if (!force && currentMusic > -1) {
			return;
		}
		
		if (mp != null)
			mp.release();
		mp = MediaPlayer.create(context, R.raw.captainpugwash);
		
		try {
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// With loopMax at 0 the track is not restarted on completion; raising loopMax
					// replays it that many extra times.
					if (loopCount < loopMax) {
						mp.start();
						loopCount++;
					} else {
						loopCount = 0;
					}
				}

			});
			mp.setLooping(false);
			mp.setVolume(0.2f, 0.2f);
			//Start playing the music
			mp.start();
			currentMusic = MUSIC_MENU;
		} catch (Exception e) {
			Log.e("MusicManager", "Could not start the music", e);
		}
	}

	public static void pause() {
		Log.d("MusicManager", "I've been paused!");
		if (mp != null && mp.isPlaying())
			mp.pause();
		// Keeps the player but marks nothing as playing, so the next start releases it and creates
		// a fresh one.
		currentMusic = -1;
	}
	public static void release() {
		Log.d("MusicManager", "I've been released!");
		if (mp != null) {
			mp.stop();
			mp.release();
		}
		currentMusic = -1;
	}
}
