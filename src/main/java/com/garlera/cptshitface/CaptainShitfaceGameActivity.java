/*
 * Runs one game. It reads the player names that the player screen saved under keys p0 to p10 and
 * builds a shuffled 52-card deck of "suit_rank" strings. Each tap on the card removes a random
 * card, shows its image and an instruction, and passes the turn to the next player. An ace makes
 * the current player captain and plays a clip, and an empty deck offers a reshuffle. The
 * background color comes from the same preferences file that the player screen writes.
 */
package com.garlera.cptshitface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class CaptainShitfaceGameActivity extends Activity {
	
	public ArrayList<String> cards = new ArrayList<String>();
	public ArrayList<String> players = new ArrayList<String>();
	int numPlayers = 0;
	int cptSFCount = 0;
	private int turn;
	private TextView tvPlayer;
	private TextView tvInstruction;
	private TextView tvCptSF;
	RelativeLayout rLGame;
	public MediaPlayer mpPool;
	
	
	/**
	 * Joins names with commas and puts an ampersand before the last, so A, B, C gives "A, B & C";
	 * a single name gets no separator. keepPlaying is set so that opening the share chooser leaves
	 * the music on.
	 */
	public void shareMe() {
		MusicManager.keepPlaying = true;
		String message = "";
		for (int i=0; i < players.size(); i++) {
			message += players.get(i).toString();
			if (i == players.size() - 2)
			{
				message += " & ";
			}
			else if (i != players.size() - 1)
			{
				message += ", ";
			}
		}
		message += " are enjoying playing Captain Shitface! \n http://bit.ly/rrW43G";
		Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Drinking game on android!");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
		startActivity(Intent.createChooser(intent, "Select an action for sharing")); 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		MusicManager.keepPlaying = true;
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// Players must be loaded before the first tap, because drawCard indexes players by turn.
		preparePlayers();
		setContentView(R.layout.game);
		prepareCards();
		ImageButton imgBtnCard = findViewById(R.id.imageButtonCard);
		imgBtnCard.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
		    		nextTurn();
            }
        });
		ImageView imgCptSF = findViewById(R.id.imageView1);
		imgCptSF.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
		           shareMe();
            }
        });
		SharedPreferences settings = getSharedPreferences(CaptainShitfacePlayersActivity.PREFS_NAME, MODE_PRIVATE);
		
		// Uses the same key and default as the player screen, so both screens show the same color.
		String background_color = settings.getString("background_color", "#99CC00");
	    
	    rLGame = findViewById(R.id.RLGame);
	    rLGame.setBackgroundColor(Color.parseColor(background_color));
	    
	}
	/**
	 * Appends ranks 1 to 13 for each of four suits, from "spade_1" to "diamond_13", giving 52
	 * entries. It appends to the existing list; both callers run it on an empty deck, once at
	 * start and once on reshuffle.
	 */
	public void prepareCards() {
		String suitPrefix;
		for (int s = 0; s < 4; s++)
		{
			for (int i = 1; i < 14; i++)
			{
				if (s == 0) {
					suitPrefix = "spade_";
				} else if (s == 1) {
					suitPrefix = "heart_";
				} else if (s == 2) {
					suitPrefix = "club_";
				} else {
					suitPrefix = "diamond_";
				}
				cards.add(suitPrefix + i);
			}
		}
		Collections.shuffle(cards);
		
	}
	/**
	 * Scans the eleven slots p0 to p10 in order and skips any slot that returns the "noneSet"
	 * default, so players keep their saved order.
	 */
	public void preparePlayers() {
		SharedPreferences settings = getSharedPreferences(CaptainShitfacePlayersActivity.PREFS_NAME, MODE_PRIVATE);
		String player;
		  for (int i=0; i < 11; i++) {
			  player = settings.getString("p" + i, "noneSet");
			  if (player != "noneSet")
			  {
				  this.players.add(player);
				  numPlayers++;
			  }
		  }
	}
	public void nextTurn() {
		TextView txtTheCard = findViewById(R.id.textViewTheCard);
		int cardsRem = cards.size();
		// On an empty deck no card is drawn. The Shuffle button blanks the card and the player and
		// captain texts, resets the ace count, and refills the deck. turn is left as it is, so
		// play goes on with the next player.
		if (cardsRem == 0)
		{
			  AlertDialog.Builder gameFinished = new AlertDialog.Builder(this)
				.setTitle("No More Cards!")
				.setMessage("The Game has come to an end, would you like to shuffle the cards?")
				.setPositiveButton("Shuffle Cards", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
				    	ImageButton imgBtnCard = findViewById(R.id.imageButtonCard);
	    				TextView tvPlayer = findViewById(R.id.textViewPlayer);
	    				TextView tvInstruction = findViewById(R.id.textViewInstruction);
	    				TextView tvCptSF = findViewById(R.id.textViewCptSF);
	    				imgBtnCard.setImageResource(R.drawable.cb);
	    				tvPlayer.setText("");
	    				tvInstruction.setText("Click the card to begin the game...(again)");
	    				tvCptSF.setText("No Captain");
	    				cptSFCount = 0;
	    				prepareCards();
					}
				});
			  gameFinished.show();
		}
		else
		{
			txtTheCard.setText(pickNewCard());
			// Incremented after drawCard has named the player, then wrapped at the player count:
			// with three players, turn runs 0, 1, 2, 0.
			this.turn++;
			if (this.turn == players.size()) {
				this.turn = 0;
			}
		}
	}
	/**
	 * Picks a random index in the remaining deck, removes that entry and shows it. Random.nextInt
	 * needs a positive bound, and nextTurn calls this only when the deck is not empty.
	 */
	public String pickNewCard() {
		String card = "";
		Random generator = new Random();
		int remCard = generator.nextInt(cards.size());
		if (remCard > -1)
		{
			card = cards.get(remCard);
		}
		cards.remove(remCard);
		drawCard(card);
		return card;
	}
	/**
	 * Splits the card at "_". For "heart_12" this gives suit "heart" and rank "12", so the letter
	 * is "h", the color is red, the image name "h12" is looked up at run time, and the instruction
	 * uses rank 12. The player named is players at the current turn.
	 */
	public void drawCard(String card) {
		String[] cardDetails = card.split("_");
		String cardType;
		if (cardDetails[0].equals("spade"))
		{
			cardType = "s";
		} else if (cardDetails[0].equals("heart"))
		{
			cardType = "h";
		} else if (cardDetails[0].equals("club"))
		{
			cardType = "c";
		} else {
			cardType = "d";
		}
		tvPlayer = findViewById(R.id.textViewPlayer);
		tvPlayer.setText(players.get(turn).toString() + " this is your card!");
		String color;
		boolean heart = cardDetails[0].equals("heart");
		boolean diamond = cardDetails[0].equals("diamond");
		if ( heart | diamond ) {
			color = "red";
		} else {
			color = "black";
		}
		tvInstruction = findViewById(R.id.textViewInstruction);
		tvInstruction.setText(instruction(color, Integer.valueOf(cardDetails[1])));
		ImageButton imgBtnCard = findViewById(R.id.imageButtonCard);
		imgBtnCard.setImageResource(getResources().getIdentifier("com.garlera.cptshitface:drawable/" + cardType + cardDetails[1], null, null));
	}
	/**
	 * Rank 1 makes the current player captain, updates the captain label and plays a clip. Any
	 * other rank returns a drink order for that many seconds: the player drinks on black and
	 * nominates someone on red. For example, black 7 gives "<name>, YOU must drink for 7
	 * seconds!".
	 */
	public String instruction(String color, int card) {
		String instruction;
		
		if (card == 1)
		{
			String statement = " YOU ARE CAPTAIN SHITFACE! \n" +
					"Ultimate power is now yours!";
			tvCptSF = findViewById(R.id.textViewCptSF);
			tvCptSF.setText(players.get(turn).toString() + " is Captain Shitface!");
			// A deck holds four aces, and reshuffling resets cptSFCount, so this switch only sees
			// 0 to 3. Each ace in a deck gets its own clip, and the last ace's player is released first.
			if (mpPool != null)
				mpPool.release();
			switch (cptSFCount) {
				case 0:
					mpPool = MediaPlayer.create(getApplicationContext(), R.raw.ahoyyematey);
			          break;
				case 1:
					mpPool = MediaPlayer.create(getApplicationContext(), R.raw.theplank);
					break;
				case 2:
					mpPool = MediaPlayer.create(getApplicationContext(), R.raw.yaaargh);
					break;
				case 3:
					mpPool = MediaPlayer.create(getApplicationContext(), R.raw.yarrrr);
					break;	
			}
			cptSFCount++;
			mpPool.start();
			instruction = players.get(turn).toString() + statement;
		} else {
			String colorStatement = ", nominate someone to drink for ";
			if (color.equals("black"))
			{
				colorStatement = ", YOU must drink for ";
			}
			instruction =  players.get(turn).toString() + 
					colorStatement +
					Integer.toString(card) +
					" seconds!";
		}
		
		return instruction;
	}
	public void debugShowRem() {
		TextView txtDebug = findViewById(R.id.textView5);
		// Shows the remaining deck as list text, for example "[club_3, heart_12]".
		txtDebug.setText(cards.toString());
	}
	protected void onPause()
	{
		// Uses the same handoff as the other screens: the track survives this pause only if
		// keepPlaying was set just before, as shareMe does. The flag is then cleared.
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
		// Clears the flag and starts the menu track, which does nothing while the track is still
		// playing.
		MusicManager.keepPlaying = false;
		MusicManager.start(this, MusicManager.MUSIC_MENU);
	}
}
