package com.garlera.cptshitface;

import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Gives every clip media info, as a phone's player reads it from the file, and starts each test
 * with no menu music marked as playing.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void setUpMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		ReflectionHelpers.setStaticField(MusicManager.class, "currentMusic", -1);
		MusicManager.keepPlaying = false;
	}

	static MediaPlayer music() {
		return ReflectionHelpers.getStaticField(MusicManager.class, "mp");
	}
}
