/*
 * Tests the player setup screen, a list activity whose players are kept in shared preferences
 * under contiguous keys p0, p1 and so on, together with a background_color key. Its static helpers
 * are shared with the game screen test: settings() opens the preferences file named by the
 * activity's PREFS_NAME, and storePlayers writes names before an activity is built. Players are
 * added by clicking the add button, typing into the dialog's text field and confirming. The tests
 * cover adding, blank names, removal by tapping a row, clearing, the colour button, the two-player
 * minimum for starting and the state restored on reopening.
 */
package com.garlera.cptshitface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CaptainShitfacePlayersActivityTest extends AppTest {

	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(CaptainShitfacePlayersActivity.PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Names land on p0 through p(n-1) in argument order, matching the key scheme the activity is
	 * expected to read.
	 */
	static void storePlayers(String... names) {
		SharedPreferences.Editor editor = settings().edit();
		for (int i = 0; i < names.length; i++) {
			editor.putString("p" + i, names[i]);
		}
		editor.commit();
	}

	static String label(CaptainShitfacePlayersActivity setup, int position) {
		// Builds a fresh row view from the adapter with no view to recycle and reads its label
		// text.
		return ((TextView) setup.getListAdapter().getView(position, null, setup.getListView()).findViewById(R.id.label)).getText().toString();
	}

	static void addThroughDialog(CaptainShitfacePlayersActivity setup, String name) {
		setup.findViewById(R.id.buttonAddPlayer).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work posted by the dialog click before the caller checks
		// results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int background(CaptainShitfacePlayersActivity setup) {
		return ((ColorDrawable) setup.findViewById(R.id.LinearLayoutPlayers).getBackground()).getColor();
	}

	@Test
	public void addPlayerStoresTheNameUnderTheNextKeyAndListsIt() {
		storePlayers("Ann");
		CaptainShitfacePlayersActivity setup = Robolectric.setupActivity(CaptainShitfacePlayersActivity.class);
		addThroughDialog(setup, "Bob");
		// With Ann stored at p0, the next free key is p1.
		assertEquals("Bob", settings().getString("p1", null));
		assertEquals(2, setup.getListAdapter().getCount());
		assertEquals("Bob", label(setup, 1));
	}

	@Test
	public void blankNameShowsAToastAndStoresNothing() {
		CaptainShitfacePlayersActivity setup = Robolectric.setupActivity(CaptainShitfacePlayersActivity.class);
		addThroughDialog(setup, "");
		assertEquals("Player name cannot be blank!", ShadowToast.getTextOfLatestToast());
		// A blank name must leave the preferences with no keys at all and the list empty.
		assertTrue(settings().getAll().isEmpty());
		assertEquals(0, setup.getListAdapter().getCount());
	}

	@Test
	public void tappingAPlayerRemovesItAndKeepsTheKeysContiguous() {
		storePlayers("A", "B", "C");
		CaptainShitfacePlayersActivity setup = Robolectric.setupActivity(CaptainShitfacePlayersActivity.class);
		// Removing B at position 1 must shift C down from p2 to p1 and delete p2, so the keys stay
		// contiguous and a later add goes to p2.
		shadowOf(setup.getListView()).performItemClick(1);
		assertEquals("A", settings().getString("p0", null));
		assertEquals("C", settings().getString("p1", null));
		assertNull(settings().getString("p2", null));
		assertEquals("C", label(setup, 1));
		assertEquals(2, setup.getListAdapter().getCount());

		addThroughDialog(setup, "D");
		assertEquals("D", settings().getString("p2", null));
	}

	@Test
	public void clearEmptiesTheListAndTheStoredKeys() {
		storePlayers("A", "B");
		CaptainShitfacePlayersActivity setup = Robolectric.setupActivity(CaptainShitfacePlayersActivity.class);
		setup.findViewById(R.id.buttonClear).performClick();
		assertEquals(0, setup.getListAdapter().getCount());
		assertTrue(settings().getAll().isEmpty());
	}

	@Test
	public void colourButtonStepsThroughSevenColoursAndWraps() {
		CaptainShitfacePlayersActivity setup = Robolectric.setupActivity(CaptainShitfacePlayersActivity.class);
		// Seven distinct colours followed by the first again: the eighth click must wrap back to
		// #0099CC, and each click both saves the colour and repaints the layout.
		String[] cycle = {"#0099CC", "#7547FF", "#CC9900", "#CC0033", "#CCCCCC", "#FFB3EC", "#99CC00", "#0099CC"};
		for (String colour : cycle) {
			setup.findViewById(R.id.imageButtonColor).performClick();
			assertEquals(colour, settings().getString("background_color", null));
			assertEquals(Color.parseColor(colour), background(setup));
		}
	}

	@Test
	public void startNeedsTwoPlayersBeforeOpeningTheGame() {
		storePlayers("A");
		CaptainShitfacePlayersActivity setup = Robolectric.setupActivity(CaptainShitfacePlayersActivity.class);
		setup.findViewById(R.id.buttonStart).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Players", shadowOf(dialog).getTitle().toString());
		assertEquals("You must have at least two players!", shadowOf(dialog).getMessage().toString());
		// With one player the start button shows the dialog and must start no activity.
		assertNull(shadowOf(setup).getNextStartedActivity());

		addThroughDialog(setup, "B");
		setup.findViewById(R.id.buttonStart).performClick();
		assertEquals(CaptainShitfaceGameActivity.class.getName(),
				shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
		// Opening the game is expected to set the keep-playing flag so the music carries over.
		assertTrue(MusicManager.keepPlaying);
	}

	@Test
	public void reopeningListsTheStoredPlayersInTheSavedColour() {
		// With no colour stored, the screen is expected to open in #99CC00.
		assertEquals(Color.parseColor("#99CC00"), background(Robolectric.setupActivity(CaptainShitfacePlayersActivity.class)));
		storePlayers("A", "B");
		settings().edit().putString("background_color", "#CC0033").commit();
		CaptainShitfacePlayersActivity setup = Robolectric.setupActivity(CaptainShitfacePlayersActivity.class);
		assertEquals("A", label(setup, 0));
		assertEquals("B", label(setup, 1));
		assertEquals(Color.parseColor("#CC0033"), background(setup));
	}
}
