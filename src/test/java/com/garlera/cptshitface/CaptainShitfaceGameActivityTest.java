/*
 * Exercises the game screen, which deals a 52-card deck one card per tap on the card button,
 * naming the player whose turn it is and giving an instruction for that card. Players and the
 * background colour are seeded in shared preferences through the player setup test's helpers
 * before each activity is created. Several tests replace game.cards with a short list so the next
 * taps deal known cards. The three static helpers read a text view, read the resource a card image
 * was made from, and perform one tap. Aces make the current player captain and play a sound clip
 * held in mpPool.
 */
package com.garlera.cptshitface;

import static com.garlera.cptshitface.CaptainShitfacePlayersActivityTest.settings;
import static com.garlera.cptshitface.CaptainShitfacePlayersActivityTest.storePlayers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class CaptainShitfaceGameActivityTest extends AppTest {

	static String text(CaptainShitfaceGameActivity game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the drawable resource id the card image was created from, so a card such as heart_5
	 * can be matched to R.drawable.h5.
	 */
	static int cardImage(CaptainShitfaceGameActivity game) {
		return shadowOf(((ImageButton) game.findViewById(R.id.imageButtonCard)).getDrawable()).getCreatedFromResId();
	}

	static CaptainShitfaceGameActivity tap(CaptainShitfaceGameActivity game) {
		game.findViewById(R.id.imageButtonCard).performClick();
		return game;
	}

	@Test
	public void openingLoadsTheStoredPlayersAndColour() {
		storePlayers("A", "B");
		settings().edit().putString("background_color", "#7547FF").commit();
		CaptainShitfaceGameActivity game = Robolectric.setupActivity(CaptainShitfaceGameActivity.class);
		assertEquals(Arrays.asList("A", "B"), game.players);
		assertEquals(Color.parseColor("#7547FF"), ((ColorDrawable) game.findViewById(R.id.RLGame).getBackground()).getColor());
		assertEquals(52, game.cards.size());

		// With the colour key removed, a new activity is expected to fall back to #99CC00.
		settings().edit().remove("background_color").commit();
		game = Robolectric.setupActivity(CaptainShitfaceGameActivity.class);
		assertEquals(Color.parseColor("#99CC00"), ((ColorDrawable) game.findViewById(R.id.RLGame).getBackground()).getColor());
	}

	@Test
	public void eachTapDealsACardToTheCurrentPlayerAndMovesTheTurnOn() {
		storePlayers("A", "B");
		CaptainShitfaceGameActivity game = Robolectric.setupActivity(CaptainShitfaceGameActivity.class);
		// Card strings take the form suit_rank, and the rank shows up in the instruction as the
		// number of seconds, as with 5 here.
		game.cards = new ArrayList<String>(Arrays.asList("heart_5"));
		tap(game);
		assertEquals("heart_5", text(game, R.id.textViewTheCard));
		assertEquals(R.drawable.h5, cardImage(game));
		assertEquals("A this is your card!", text(game, R.id.textViewPlayer));
		assertEquals("A, nominate someone to drink for 5 seconds!", text(game, R.id.textViewInstruction));

		game.cards = new ArrayList<String>(Arrays.asList("club_12"));
		tap(game);
		assertEquals(R.drawable.c12, cardImage(game));
		assertEquals("B, YOU must drink for 12 seconds!", text(game, R.id.textViewInstruction));

		// With two players the turn wraps, so the third tap goes back to A; each tap removes the
		// dealt card, leaving this one-card deck empty.
		game.cards = new ArrayList<String>(Arrays.asList("diamond_13"));
		tap(game);
		assertEquals(R.drawable.d13, cardImage(game));
		assertEquals("A this is your card!", text(game, R.id.textViewPlayer));
		assertEquals(0, game.cards.size());
	}

	@Test
	public void anAceMakesTheCurrentPlayerCaptainAndTheFourAcesPlayFourClipsEachReleasingTheLast() {
		storePlayers("A", "B");
		CaptainShitfaceGameActivity game = Robolectric.setupActivity(CaptainShitfaceGameActivity.class);
		game.cards = new ArrayList<String>(Arrays.asList("spade_1", "heart_1", "club_1", "diamond_1"));
		int[] clips = {R.raw.ahoyyematey, R.raw.theplank, R.raw.yaaargh, R.raw.yarrrr};
		MediaPlayer last = null;
		// Players alternate as i % 2, so the four aces go to A, B, A, B; each ace must play the
		// next clip in order and leave the previous clip's player in the END state.
		for (int i = 0; i < 4; i++) {
			String player = game.players.get(i % 2);
			tap(game);
			assertEquals(player + " is Captain Shitface!", text(game, R.id.textViewCptSF));
			assertEquals(player + " YOU ARE CAPTAIN SHITFACE! \nUltimate power is now yours!", text(game, R.id.textViewInstruction));
			assertEquals(clips[i], shadowOf(game.mpPool).getSourceResId());
			assertTrue(game.mpPool.isPlaying());
			if (last != null) {
				assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
			}
			last = game.mpPool;
		}
	}

	@Test
	public void theDeckDealsFiftyTwoDistinctCardsThenReshufflesAndPlayGoesOn() {
		storePlayers("A", "B", "C");
		CaptainShitfaceGameActivity game = Robolectric.setupActivity(CaptainShitfaceGameActivity.class);
		Set<String> dealt = new HashSet<String>();
		// Collecting the shown card names in a set proves the 52 deals are all different cards.
		for (int i = 0; i < 52; i++) {
			dealt.add(text(tap(game), R.id.textViewTheCard));
		}
		assertEquals(52, dealt.size());

		// The 53rd tap finds the deck empty and shows a dialog; confirming it and idling the main
		// looper lets the posted work refill the deck and reset the card back, the player text and
		// the captain count.
		tap(game);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No More Cards!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(52, game.cards.size());
		assertEquals(R.drawable.cb, cardImage(game));
		assertEquals("", text(game, R.id.textViewPlayer));
		assertEquals("No Captain", text(game, R.id.textViewCptSF));
		assertEquals(0, game.cptSFCount);

		game.cards = new ArrayList<String>(Arrays.asList("spade_1"));
		tap(game);
		assertEquals(R.drawable.s1, cardImage(game));
		// Play is expected to continue on B, which matches 52 deals cycling through three players,
		// since 52 mod 3 = 1.
		assertEquals("B is Captain Shitface!", text(game, R.id.textViewCptSF));
		assertEquals(R.raw.ahoyyematey, shadowOf(game.mpPool).getSourceResId());
	}

	@Test
	public void theCaptainPictureSharesThePlayersWithTheMusicKeptPlaying() {
		storePlayers("A", "B", "C");
		ActivityController<CaptainShitfaceGameActivity> controller = Robolectric.buildActivity(CaptainShitfaceGameActivity.class).setup();
		// Tapping the captain picture must start a share chooser whose wrapped intent lists the
		// players joined as "A, B & C".
		controller.get().findViewById(R.id.imageView1).performClick();
		Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(message, message.startsWith("A, B & C are enjoying playing "));

		// Leaving for the share chooser must not stop the menu music.
		controller.pause();
		assertTrue(music().isPlaying());
	}

	@Test
	public void debugShowRemShowsTheRemainingDeck() {
		storePlayers("A", "B");
		CaptainShitfaceGameActivity game = tap(Robolectric.setupActivity(CaptainShitfaceGameActivity.class));
		// After one tap 51 cards remain, and debugShowRem is expected to write the list's toString
		// form into textView5.
		game.debugShowRem();
		assertEquals(game.cards.toString(), text(game, R.id.textView5));
		assertEquals(51, game.cards.size());
	}
}
