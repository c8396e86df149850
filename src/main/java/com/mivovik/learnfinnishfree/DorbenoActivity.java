/*
 * Shows one category of phrases from a bundled Realm database in a scrolling list, plays their
 * audio through one ExoPlayer, and can play the whole list in sequence. onCreate opens the realm
 * through loadPhrases, builds the player and hands both to PhraseAdapter; both live until
 * onDestroy closes and releases them. Auto play runs on the adapter's isPlaying flag and
 * clickCount position: the menu item or the end of each clip scrolls to clickCount and posts a
 * DorbenoScrollTask. setAutoPlay keeps the flag, the player and the menu icon in step. Unless
 * PRO_VERSION is set, a banner and an interstitial are loaded, and the interstitial is shown when
 * the screen finishes.
 */
package com.mivovik.learnfinnishfree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.InterstitialAd;
import dorbeno.ui.DorbenoScrollTask;
import app.dorbeno.ui.PhraseAdapter;
import app.dorbeno.core.model.ManagedObject;
import app.common.prefs.editor.ValueFormatter;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mivovik.learnfinnishfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;

import io.realm.RealmResults;
import io.realm.Case;
import io.realm.Realm;

import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

public class DorbenoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbeno);


        adView = findViewById(R.id.adView);

        //the saved category is shown as the title, "phrs_greetings" if none is saved
        String currentCategory = context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getString("PHRASE_CATEGORY", "phrs_greetings");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(currentCategory);

        //Without the pro version, show a non-personalized ad if the user selected non personalized, otherwise, show a personalized ad.
        if (!context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {

            // Any stored consent other than NON_PERSONALIZED, including the "NULL" default when
            // nothing is saved, takes the personalized branch.
            if (context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getString("CONSENT_STATUS", "NULL").equals("NON_PERSONALIZED")) {

                // The same extras bundle, with "npa" set to "1", is attached to both the banner
                // and the interstitial request, so both ask the AdMob adapter for non-personalized
                // ads.
                Bundle extras = ValueFormatter.bundleOf("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                adView.loadAd(adRequest);

                // The interstitial is created only here, so the field stays null in the pro
                // version and onPause must check PRO_VERSION before touching it.
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.dorbeno_interstitial));
                AdRequest interstitialAdRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                interstitialAd.loadAd(interstitialAdRequest);
            } else {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.dorbeno_interstitial));
                AdRequest interstitialAdRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.loadAd(interstitialAdRequest);
            }
        }
        //PHR_RECYCLER
        recyclerView = findViewById(R.id.rv);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        // One player is built per activity and shared by the adapter, the listener below and the
        // lifecycle methods.
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();
        // The listener drives auto play, moving on to the next phrase each time a clip ends.
        player.addListener(new PlayerEventListener());

        // Java evaluates arguments left to right, so loadPhrases() opens and assigns the realm
        // field before realm is read as the fourth argument; with the order swapped the adapter
        // would get null. The reset callback turns auto play off.
        adapter = new PhraseAdapter(loadPhrases(), player, context, realm, new PhraseAdapter.OnResetListener() {
            @Override
            public void onReset() {
                setAutoPlay(false);
            }
        });

        androidx.recyclerview.widget.LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The realm opened by loadPhrases stays open for as long as the adapter uses its results
        // and is closed only here.
        realm.close();
        if (player != null) {
            player.release();
        }
        // Ads exist only without the pro version, matching the check in onCreate.
        if (!context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            if (adView != null) {
                adView.destroy();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();


        if (!context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            if (adView != null) {
                adView.pause();
            }
        }

        if (player != null) {
            // Stopping the player and clearing isPlaying means leaving the screen ends any auto
            // play run; onResume then resets the menu icon.
            player.stop();
        }

        if (adapter.isPlaying) {
            adapter.isPlaying = false;
        }
        //If the user is leaving the activity, show the interstitial ad.
        if (this.isFinishing()) {

            if (!context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
                // The interstitial is shown only if its load has already completed; otherwise
                // nothing is shown.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //apply the saved text size
        if (getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20) == 0) {
            // A stored size of 0 is replaced by 20, the same value used when no size is saved.
            SimpleTextView.setGlobalSize(20);
        }
        else {
            // Any other value, e.g. 24, is applied as it is to every SimpleTextView through the
            // global size.
            SimpleTextView.setGlobalSize(getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20));

        }

        if (autoPlayItem != null) {
            // Auto play was stopped in onPause, so the icon goes back to the play image;
            // autoPlayItem stays null until the menu has been created.
            autoPlayItem.setIcon(R.drawable.theme_all_auto_play);
        }

        if (!context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            if (adView != null) {
                adView.resume();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        // Clearing the menu before inflating keeps items from being added twice when the menu is
        // rebuilt.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // Kept so that setAutoPlay and onResume can swap its icon.
        autoPlayItem = menu.findItem(R.id.autoPlay);


        MenuItem searchItem = menu.findItem(R.id.menuSearch);
        // Kept so the query listener can be attached when the search item is selected.
        searchView = (SearchView) searchItem.getActionView();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch (item.getItemId()) {
            case R.id.autoPlay:
                // When not already playing, auto play starts from the position held in
                // adapter.clickCount.
                if (!adapter.isPlaying) {
                    setAutoPlay(true);
                    recyclerView.smoothScrollToPosition(adapter.clickCount);
                    // loadPhrases() re-runs the query on each call. If clickCount has reached the
                    // list size, e.g. 12 of 12 phrases, nothing is left to play and auto play is
                    // switched straight off.
                    if (adapter.clickCount < loadPhrases().size()) {
                        // The one second delay gives the smooth scroll time to finish before
                        // DorbenoScrollTask runs.
                        new Handler().postDelayed(new DorbenoScrollTask(this), 1000);
                    } else {
                        setAutoPlay(false);
                    }
                }
                else {
                    // Pressing the item while auto play is running stops it.
                    setAutoPlay(false);
                }
                break;
            case R.id.menuSearch:
                // Auto play is stopped before searching so audio does not carry on behind the
                // search.
                if (adapter.isPlaying) {
                    setAutoPlay(false);
                }

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        if (adapter.isPlaying) {
                            setAutoPlay(false);
                        }
                        // Submitting opens SearchActivity with the query under the "SearchQuery"
                        // extra, which SearchActivity reads in onCreate.
                        Intent myIntent = new Intent(DorbenoActivity.this, SearchActivity.class);
                        myIntent.putExtra("SearchQuery", query);
                        DorbenoActivity.this.startActivity(myIntent);

                        // Returning false also leaves the submit to the SearchView's default
                        // handling.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }
                });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the adapter's auto play flag, stops any clip in progress and swaps the menu icon
     * between play and stop. The player is stopped in both directions, so turning auto play off
     * cuts the current clip.
     */
    public void setAutoPlay(boolean setting) {
        adapter.isPlaying = setting;
        if (player != null) {
            player.stop();
        }
        if (!setting) {
            autoPlayItem.setIcon(R.drawable.theme_all_auto_play);
        } else {
            autoPlayItem.setIcon(R.drawable.theme_all_stop_auto_play);

        }
    }

    //Exoplayer listener, used for playback of whole dorbeno, when user has auto play on
    public class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // When a clip ends during auto play with phrases left, the list scrolls to the next
            // one and, after the same one second delay as the menu path, a DorbenoScrollTask is
            // posted to continue.
            if (adapter.isPlaying && playbackState == Player.STATE_ENDED && adapter.clickCount < loadPhrases().size()) {
                recyclerView.smoothScrollToPosition(adapter.clickCount);
                new Handler().postDelayed(new DorbenoScrollTask(DorbenoActivity.this), 1000);
            } else if (adapter.isPlaying && playbackState == Player.STATE_ENDED && adapter.clickCount == loadPhrases().size()) {
                setAutoPlay(false);
            }
        }

        /**
         * The remaining callbacks are left empty; only state changes affect auto play.
         */
        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }

        @Override
        public void onPlayerError(PlaybackException error) {

        }

        @Override
        public void onTracksChanged(Tracks tracks) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

    }
    /**
     * Opens the realm "complete.realm" with schema version 2 and returns the phrases of the saved
     * category. "phrs_favorites" is a special value meaning every phrase with isFavorite set.
     * The first call opens the realm field that later calls reuse and onDestroy closes.
     */
    public final RealmResults<ManagedObject> loadPhrases() {
        // Each call re-reads the saved category and re-runs the query, so callers that check
        // size() see the current list.
        String category = getBaseContext().getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getString("PHR_CATEGORY", "phrs_greetings");
        RealmResults<ManagedObject> phrases;

        // Realm.init must run before getInstance. It runs on every call, but the instance is
        // created only on the first call, while realm is still null.
        Realm.init(getBaseContext());
        if (realm == null) realm = Realm.getInstance(new RealmConfiguration.Builder()
                .name("complete.realm")
                .schemaVersion(2)
                .modules(new BundledRealmModule())
                .build());

        // The query runs in a transaction, and the results are read before commitTransaction() is
        // called.
        realm.beginTransaction();

        if (category.equals("phrs_favorites")) {
            
            RealmQuery<ManagedObject> query = realm.where(ManagedObject.class);
            query.equalTo("isFavorite", true);
            phrases =query.findAll();
        } else {
            RealmQuery<ManagedObject> query = realm.where(ManagedObject.class);
            // Category matching is case sensitive, so the stored value must match
            // dorbenoCategory exactly.
            query.equalTo("dorbenoCategory", category, Case.SENSITIVE);
            phrases =query.findAll(); 
        }
        realm.commitTransaction();
        return phrases;
    }

    /**
     * Set to the activity itself at construction. It is used only from lifecycle methods, after
     * the activity has its base context.
     */
    public Context context = this;
    /**
     * Null until the first loadPhrases call opens it.
     */
    public Realm realm;
    /**
     * Its isPlaying flag and clickCount position are state shared by the menu, the player listener
     * and the lifecycle methods.
     */
    public PhraseAdapter adapter;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public MenuItem autoPlayItem;
    public SimpleExoPlayer player;
    public SearchView searchView;
    /**
     * Null in the pro version, where it is never created.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;


}
