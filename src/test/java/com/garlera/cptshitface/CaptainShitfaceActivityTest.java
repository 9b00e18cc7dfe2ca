/*
 * Drives the main menu activity through Robolectric and checks its buttons, its menu music, its
 * animated background, the rules dialog and the hand-off to player setup. Each test builds a fresh
 * activity on top of the shared setup in AppTest, which clears the music state first, and reads
 * the menu's media player through the static music() helper. An ActivityController is used
 * wherever a test needs pause, resume or focus after the activity is created.
 */
package com.garlera.cptshitface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class CaptainShitfaceActivityTest extends AppTest {

	@Test
	public void startsOnMainMenuWithMusicAndAnimatedBackground() {
		// setup() runs create, start and resume, so the music is expected to be playing before any
		// click.
		ActivityController<CaptainShitfaceActivity> controller = Robolectric.buildActivity(CaptainShitfaceActivity.class).setup();
		CaptainShitfaceActivity menu = controller.get();
		assertEquals("Start", ((Button) menu.findViewById(R.id.buttonStart)).getText().toString());
		assertEquals("Rules", ((Button) menu.findViewById(R.id.buttonHelp)).getText().toString());
		assertEquals(R.raw.captainpugwash, shadowOf(music()).getSourceResId());
		assertTrue(music().isPlaying());

		// The background frames are checked only after window focus is given, and from that point
		// the test expects the animation to be running.
		controller.windowFocusChanged(true);
		AnimationDrawable frames = (AnimationDrawable) menu.findViewById(R.id.RelativeLayout).getBackground();
		assertEquals(5, frames.getNumberOfFrames());
		assertTrue(frames.isRunning());
	}

	@Test
	public void rulesShowsTheRulesDialog() {
		CaptainShitfaceActivity menu = Robolectric.setupActivity(CaptainShitfaceActivity.class);
		menu.findViewById(R.id.buttonHelp).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Rules of Captain Shitface", shadowOf(dialog).getTitle().toString());
		assertEquals(menu.getString(R.string.rules), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void startPlaysClipAndOpensPlayerSetupWithTheMusicKeptPlaying() {
		ActivityController<CaptainShitfaceActivity> controller = Robolectric.buildActivity(CaptainShitfaceActivity.class).setup();
		CaptainShitfaceActivity menu = controller.get();
		menu.findViewById(R.id.buttonStart).performClick();
		assertEquals(R.raw.yohoyoho, shadowOf(menu.mpPool).getSourceResId());
		assertTrue(menu.mpPool.isPlaying());
		assertEquals(CaptainShitfacePlayersActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		// Pausing right after Start stands for leaving the menu for the setup screen: the menu
		// music must keep playing, and the keep-playing flag is expected to be false again
		// afterwards.
		controller.pause();
		assertTrue(music().isPlaying());
		assertFalse(MusicManager.keepPlaying);
	}

	@Test
	public void pauseWithoutAScreenChangeReleasesTheMusicAndResumeStartsItAgain() {
		ActivityController<CaptainShitfaceActivity> controller = Robolectric.buildActivity(CaptainShitfaceActivity.class).setup();
		MediaPlayer first = music();
		// A pause with no screen change must release the player, so its shadow reaches END, and
		// resume must build a new player rather than restart the old one.
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

		controller.resume();
		assertNotSame(first, music());
		assertTrue(music().isPlaying());
	}
}
