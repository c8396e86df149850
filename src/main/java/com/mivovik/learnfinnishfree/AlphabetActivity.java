/*
 * Shows the alphabet as a five-column grid whose cells come from two string resource arrays, the
 * letter texts and the sound list, handed to an adapter that holds a player for the sounds. The
 * toolbar title is picked from a per-language array by the stored language index. The adapter's
 * player is stopped when the screen pauses and released when it is destroyed, so sound does not
 * carry on after leaving.
 */
package com.mivovik.learnfinnishfree;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.ui.adapters.AlphabetAdapter;

public class AlphabetActivity extends AppCompatActivity {

    public Context context = this;
    public AlphabetAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // LANGUAGE_CODE_INDEX falls back to 0 when nothing is stored; the title array needs an
        // entry at whatever index the main screen stored.
        getSupportActionBar().setTitle(getResources().getStringArray(R.array.alphabetActivityTitleText)[context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        String [] textlist = getResources().getStringArray(R.array.alphabetListText);
        String [] soundlist = getResources().getStringArray(R.array.alphabetSoundList);
        adapter = new AlphabetAdapter(textlist,soundlist,AlphabetActivity.this);
        // Five columns per row; the adapter receives this activity as its context.
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 5);

        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's player is touched only when one exists.
        if (adapter.player != null) {
            adapter.player.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause keeps a sound from playing while the screen is hidden; the player is
        // released only later, in onDestroy.
        if (adapter.player != null) {
            adapter.player.stop();
        }
    }

}
