/*
 * Manages the player list and the background color, both kept in the preferences file PREFS_NAME
 * that the game screen reads. Names sit under keys p0 to p10, the on-screen list is rebuilt from
 * that file, and numPlayers holds the next free slot. Adding a player writes the next slot.
 * Deleting a row reads all names, wipes the file and writes the rest back in order. Start opens
 * the game only when there are two or more players.
 */
package com.garlera.cptshitface;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class CaptainShitfacePlayersActivity extends ListActivity {
	
	int numPlayers = 0;
	public ArrayAdapter<String> playerData;
	public ArrayList<String> players;
	int selectedPlayer = -1;
	public static final String PREFS_NAME = "CptSFSettings";
	public LinearLayout LinearLayoutPlayers;
	AlertDialog alert;
	/**
	 * Position in colorPicker's cycle of seven colors; 0 is the default color.
	 */
	public int colorClickCount = 0;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playerlist);
  
        // Loads names from preferences into players and binds them to the list, which also counts
        // numPlayers up from zero.
        dataSetup(true);
        Button btnStart = findViewById(R.id.buttonStart);
		btnStart.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
		           // Two or more names are needed. keepPlaying is set before launching so that
		           // this screen's onPause keeps the menu track.
		           if (players.size() > 1)
		           {
		        	   MusicManager.keepPlaying = true;
		        	   Intent i = new Intent(CaptainShitfacePlayersActivity.this,CaptainShitfaceGameActivity.class);
			           startActivity(i);
		           }
		           else
		           {
	    	    		AlertDialog.Builder playerError = new AlertDialog.Builder(CaptainShitfacePlayersActivity.this);
	    	    		playerError.setTitle("No Players");
	    	    		playerError.setMessage("You must have at least two players!");
			            playerError.setPositiveButton("OK", null);
	    	    		playerError.create().show();
		           }
            }
        });
        
		Button btnClear = findViewById(R.id.buttonClear);
		btnClear.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
		           clearPlayers(true);
            }
        });
	
	     Button btnAddPlayer = findViewById(R.id.buttonAddPlayer);
	     btnAddPlayer.setOnClickListener(new View.OnClickListener()
	        {
	            public void onClick(View v)
	            {
			    	    	AlertDialog.Builder newPlayer = new AlertDialog.Builder(CaptainShitfacePlayersActivity.this);
			    	    	newPlayer.setTitle("Add Player");
			    	    	newPlayer.setMessage("Enter the players name");
			    	    	final EditText input = new EditText(CaptainShitfacePlayersActivity.this);
			    	    	newPlayer.setView(input);
			    	    	newPlayer.setPositiveButton("OK", new DialogInterface.OnClickListener()
			    	    	{
			    	    		public void onClick(DialogInterface dialog, int whichButton)
			    	    		{
			    	    			// Empty input is refused with a toast and nothing is stored.
			    	    			if (input.getText().length() > 0)
			    	    			{
			    	    				addPlayer(input.getText().toString());
			    	    			} else {
			    	    				Toast.makeText(getApplicationContext(), "Player name cannot be blank!", Toast.LENGTH_SHORT).show();
			    	    			}
			    	    		}
			    	    	});
			    	    	newPlayer.show();
               }
           });
        
	     LinearLayoutPlayers = findViewById(R.id.LinearLayoutPlayers);
	     ImageButton imageButtonColor = findViewById(R.id.imageButtonColor);
	     imageButtonColor.setOnClickListener(new View.OnClickListener()
	        {
	            public void onClick(View v)
	            {
			    	    	colorPicker();
			    	    	
			    	    }
	        });
	     // Runs after LinearLayoutPlayers is assigned above, because setColor paints that layout.
	     setColor();
    }
    public void setColor() {
        
        
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Uses the same key and default as the game screen, so both screens show the same color.
        String background_color = settings.getString("background_color", "#99CC00");
        LinearLayoutPlayers.setBackgroundColor(Color.parseColor(background_color));
        
        
    }
    /**
     * commit writes synchronously before it returns, so a game screen started later reads the new
     * value.
     */
    public void saveColor(String background_color) {
    	  SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	  SharedPreferences.Editor editor = settings.edit();
    	  editor.putString("background_color", background_color);
    	  
    	  // Commit the edits!
    	  editor.commit();
    	}
    /**
     * Steps the index from 1 to 6 and then back to 0. The first tap gives the second color, and
     * the seventh tap returns to the default. Each choice is saved and painted at once.
     */
    public void colorPicker() {
    	colorClickCount++;
		    	String background_color = "";
		    	if (colorClickCount > 6) {
		    		colorClickCount = 0;
		    	}
		    	switch (colorClickCount) {
		    		case 0:
		    			background_color = "#99CC00";
		    			break;
		    		case 1:
		    			background_color = "#0099CC";
		    			break;
		    		case 2:
		    			background_color = "#7547FF";
		    			break;
		    		case 3:
		    			background_color = "#CC9900";
		    			break;
		    		case 4:
		    			background_color = "#CC0033";
		    			break;
		    		case 5:
		    			background_color = "#CCCCCC";
		    			break;
		    		case 6:
		    			background_color = "#FFB3EC";
		    			break;
		    	}
		    	saveColor(background_color);
		    	LinearLayoutPlayers.setBackgroundColor(Color.parseColor(background_color));
    }
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
      Log.d("clicked", Integer.toString(position));
      // Now we need to remove this position from the preferences
      
      ArrayList<String> players_temp = prepareList();
      Log.d("", players_temp.toString());
      players_temp.remove(position);
      // clear() removes every key in this preferences file, the saved background color among them.
      clearPlayers(true);
      
      for (int i=0; i < players_temp.size(); i++)
      {
    	  addPlayer(players_temp.get(i));
      }
    
    }
    /**
     * Reloads players from preferences before binding; the flag is not read.
     */
    public void dataSetup(boolean first) {
    	players = prepareList();
	    dataSetup();
    }
    public void dataSetup() {
    	// Builds a new adapter from an array copy of players each time, so any change to players
    	// shows only after this runs.
    	String[] lv_arr = players.toArray(new String[0]);
	    playerData = new ArrayAdapter<String>(this, R.layout.player_item, R.id.label, lv_arr);
	    setListAdapter(playerData);
    }
    /**
     * Adds one to numPlayers for each filled slot without resetting it first. onCreate starts it
     * at zero, and the row-delete path resets it through clearPlayers.
     */
    public ArrayList<String> prepareList() {
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	ArrayList<String> local_players = new ArrayList<String>();
    	String player;
		  for (int i=0; i < 11; i++) {
			  player = settings.getString("p" + i, "noneSet");
			  if (player != "noneSet")
			  {
				  local_players.add(player);
				  numPlayers++;
			  }
		  }
		return local_players;
    }
    /**
     * numPlayers must equal the stored count so the name lands in the next free slot. The value is
     * committed, then read back into the list. Both screens read only p0 to p10, so a twelfth
     * name is refused.
     */
    public void addPlayer(String name) {
    		if (numPlayers > 10) {
    			Toast.makeText(getApplicationContext(), "No more than 11 players!", Toast.LENGTH_SHORT).show();
    			return;
    		}
    		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
      	  SharedPreferences.Editor editor = settings.edit();
      	  // The key uses numPlayers before the increment at the end: with two names stored, this
      	  // writes p2 and the count becomes 3.
      	  editor.putString("p" + numPlayers, name);
      	  
      	  // Commit the edits!
      	  editor.commit();
      	  players.add(settings.getString("p" + numPlayers, "noneSet"));
      	  dataSetup();
      	  numPlayers++;
    }
    public void clearPlayers(boolean andList) {
	    // Resets the slot counter so the next addPlayer writes p0. With andList false, the
	    // in-memory list is kept and rebound unchanged.
	    numPlayers = 0;
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
      	SharedPreferences.Editor editor = settings.edit();
      	editor.clear();
		editor.commit();
		if (andList)
		{
			players = new ArrayList<String>();
		}
	    dataSetup();
    }
	protected void onPause()
	{
		// The track survives this pause only if keepPlaying was set just before, as the Start
		// button does; the flag is then cleared.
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
		MusicManager.keepPlaying = false;
		MusicManager.start(this, MusicManager.MUSIC_MENU);
	}
}
