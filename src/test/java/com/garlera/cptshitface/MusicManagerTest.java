/*
 * Checks how MusicManager.start reuses, releases and replaces the shared static player, which is
 * read through music().
 */
package com.garlera.cptshitface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MusicManagerTest extends AppTest {

	@Test
	public void startDoesNothingWhileMarkedPlayingAndANewStartReleasesTheOldPlayer() {
		MusicManager.start(RuntimeEnvironment.getApplication(), MusicManager.MUSIC_MENU);
		MediaPlayer first = music();
		assertTrue(first.isPlaying());
		assertEquals(R.raw.captainpugwash, shadowOf(first).getSourceResId());

		// A second start while the player is marked playing must keep the same instance.
		MusicManager.start(RuntimeEnvironment.getApplication(), MusicManager.MUSIC_MENU);
		assertSame(first, music());

		MusicManager.pause();
		assertFalse(first.isPlaying());
		// After pause, start must release the old player, which reaches END, and play a new one.
		MusicManager.start(RuntimeEnvironment.getApplication(), MusicManager.MUSIC_MENU);
		assertNotSame(first, music());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(music().isPlaying());

		MediaPlayer second = music();
		// Passing true as the third argument must replace the player even while it is playing.
		MusicManager.start(RuntimeEnvironment.getApplication(), MusicManager.MUSIC_MENU, true);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
		assertTrue(music().isPlaying());
	}
}
