package com.mivovik.learnfinnishfree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import b.b.k.h;

import c.d.b.a.c_2;
import c.d.b.a.f;
import c.d.b.a.g;
import c.d.b.a.i0.x;
import c.d.b.a.u;
import c.d.b.b.a.i;
import dorbeno.ui.DorbenoScrollTask;
import app.dorbeno.ui.PhraseAdapter;
import app.dorbeno.core.model.ManagedObject;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.mivovik.learnfinnishfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;

import app.model.a0;
import app.model.d_2;
import app.model.p;

import io.realm.RealmQuery;

/**
 * Phrase list screen for one saved category. Offers auto play through the whole list, a search box
 * that opens SearchActivity, and ads unless "PRO_VERSION" is set.
 */
public class DorbenoActivity extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorbeno);


        adView = findViewById(R.id.adView);

        //the saved category is shown as the title, "phrs_greetings" if none is saved
        String currentCategory = context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getString("PHRASE_CATEGORY", "phrs_greetings");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        a(toolbar);

        h().c(true);

        h().a(currentCategory);

        //Without the pro version, show a non-personalized ad if the user selected non personalized, otherwise, show a personalized ad.
        if (!context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {

            if (context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getString("CONSENT_STATUS", "NULL").equals("NON_PERSONALIZED")) {

                // With "npa" set to "1", the banner and interstitial requests ask for
                // non-personalized ads. This applies only when "CONSENT_STATUS" is
                // "NON_PERSONALIZED"; any other value, including a missing one, gets a plain
                // request.
                Bundle extras = c.a.a.a.a_2.b("npa", "1");
                c.d.b.b.a.d_2 adRequest = new c.d.b.b.a.d_2.a_2()
                        .a(AdMobAdapter.class, extras)
                        .a();

                adView.loadAd(adRequest);

                interstitialAd = new i(this);
                interstitialAd.a(getResources().getString(R.string.dorbeno_interstitial));
                c.d.b.b.a.d_2 interstitialAdRequest = new c.d.b.b.a.d_2.a_2()
                        .a(AdMobAdapter.class, extras)
                        .a();
                interstitialAd.a(interstitialAdRequest);
            } else {
                c.d.b.b.a.d_2 adRequest = new c.d.b.b.a.d_2.a_2()
                        .a();
                adView.loadAd(adRequest);
                interstitialAd = new i(this);
                interstitialAd.a(getResources().getString(R.string.dorbeno_interstitial));
                c.d.b.b.a.d_2 interstitialAdRequest = new c.d.b.b.a.d_2.a_2()
                        .a();
                interstitialAd.a(interstitialAdRequest);
            }
        }
        //PHR_RECYCLER
        recyclerView = findViewById(R.id.rv);

        c.d.b.a.k0.b_2 trackSelector = new c.d.b.a.k0.b_2(null);
        player = a.a.a.a_2.a(context, trackSelector, new c_2());
        player.a(new PlayerEventListener());

        // If the adapter resets, auto play stops, so the icon and flag stay in step with playback.
        adapter = new PhraseAdapter(loadPhrases(), player, context, realm, new PhraseAdapter.OnResetListener() {
            @Override
            public void onReset() {
                setAutoPlay(false);
            }
        });

        Context myCtx = getBaseContext();
        androidx.recyclerview.widget.LinearLayoutManager myLlm = new androidx.recyclerview.widget.LinearLayoutManager(myCtx);
        recyclerView.setLayoutManager(myLlm);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if (!context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            if (adView != null) {
                adView.a();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();


        if (!context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            if (adView != null) {
                adView.a();
            }
        }

        if (player != null) {
            player.stop();
        }

        // Stopping the player alone would leave the flag set. Clearing it here keeps auto play
        // from resuming when a new playback ends.
        if (adapter.isPlaying) {
            adapter.isPlaying = false;
        }
        //If the user is leaving the activity, show the interstitial ad.
        if (this.isFinishing()) {

            if (!context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
                if (interstitialAd.a()) {
                    interstitialAd.b();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //apply the saved text size
        if (getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 0 + 20) == 0) {
            SimpleTextView.setGlobalSize((float) (20));
        }
        else {
            SimpleTextView.setGlobalSize((float) (getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE",0 + 20)));

        }

        if (autoPlayItem != null) {
            autoPlayItem.setIcon(R.drawable.theme_all_auto_play);
        }

        if (!context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            if (adView != null) {
                adView.a();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        getMenuInflater().inflate(R.menu.search_menu, menu);
        autoPlayItem = menu.findItem(R.id.autoPlay);


        MenuItem searchItem = menu.findItem(R.id.menuSearch);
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
                if (!adapter.isPlaying) {
                    setAutoPlay(true);
                    recyclerView.smoothScrollToPosition(adapter.clickCount);
                    // Auto play starts only while clickCount is still inside the list. If it
                    // already equals the list size, the icon is reset at once and nothing is
                    // scheduled.
                    if (adapter.clickCount < loadPhrases().size()) {
                        // The one second delay gives the smooth scroll time to finish before
                        // DorbenoScrollTask runs.
                        new Handler().postDelayed(new DorbenoScrollTask(this), 1000);
                    } else {
                        setAutoPlay(false);
                    }
                }
                else {
                    setAutoPlay(false);
                }
                break;
            case R.id.menuSearch:
                if (adapter.isPlaying) {
                    setAutoPlay(false);
                }

                // The listener is attached when the search item is selected, not when the menu is
                // built. A submitted query stops auto play and opens SearchActivity with the text
                // in "SearchQuery".
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean b(String query) {
                        if (adapter.isPlaying) {
                            setAutoPlay(false);
                        }
                        Intent myIntent = new Intent(DorbenoActivity.this, SearchActivity.class);
                        myIntent.putExtra("SearchQuery", query);
                        DorbenoActivity.this.startActivity(myIntent);

                        return false;
                    }

                    @Override
                    public boolean a(String newText) {
                        return false;
                    }
                });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Flips the adapter flag, stops any current audio and swaps the menu icon. autoPlayItem must
     * already be set by onCreateOptionsMenu, or the icon call fails on null.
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
    public class PlayerEventListener implements u.a_2 {

        @Override
        public void a(boolean playWhenReady, int playbackState) {
            // 4 = playback ended
            if (adapter.isPlaying && playbackState == 4 && adapter.clickCount < loadPhrases().size()) {
                recyclerView.smoothScrollToPosition(adapter.clickCount);
                new Handler().postDelayed(new DorbenoScrollTask(DorbenoActivity.this), 1000);
            } else if (adapter.isPlaying && playbackState == 4 && adapter.clickCount == loadPhrases().size()) {
                setAutoPlay(false);
            }
        }

        @Override
        public void a() {

        }

        @Override
        public void a(int reason) {

        }

        @Override
        public void a(c.d.b.a.a0 timeline, Object manifest, int reason) {

        }

        @Override
        public void a(f error) {

        }

        @Override
        public void a(x trackGroups, c.d.b.a.k0.f trackSelections) {

        }

        @Override
        public void a(c.d.b.a.t playbackParameters) {

        }

        @Override
        public void a(boolean isLoading) {

        }

    }
    /**
     * Opens the realm "complete.realm" with schema version 2 and returns the phrases of the saved
     * category. "phrs_favorites" is a special value meaning every phrase with isFavorite set. Each
     * call reassigns the realm field, and onDestroy closes only the last one held there.
     */
    public final a0<ManagedObject> loadPhrases() {
        // The category is read from "PHR_CATEGORY", while the title in onCreate reads
        // "PHRASE_CATEGORY". Both fall back to "phrs_greetings", but they are separate keys and
        // can hold different values.
        String category = getBaseContext().getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getString("PHR_CATEGORY", "phrs_greetings");
        a0<ManagedObject> phrases;

        p.a(getBaseContext());
        realm = p.b(new d.a.t.a_2(d.a.a_2.g)
                .a("complete.realm")
                .a(2L)
                .a(new BundledRealmModule(), new Object[0])
                .a(  ));

        // The query runs between realm.a() and realm.c(), and the results are read before c() is
        // called.
        realm.a();

        if (category.equals("phrs_favorites")) {
            
            p realm2 = realm;
            RealmQuery<ManagedObject> query = c.a.a.a.a_2.a(realm2, realm2, ManagedObject.class ) ; 
            query.a("isFavorite", true);
            phrases =query.a();
        } else {
            p realm3 = realm;
            RealmQuery<ManagedObject> query = c.a.a.a.a_2.a(realm3, realm3, ManagedObject.class ) ;
            // Category matching is case sensitive, so the stored value must match
            // dorbenoCategory exactly.
            query.a("dorbenoCategory", category, d_2.SENSITIVE);
            phrases =query.a(); 
        }
        realm.c();
        return phrases;
    }

    public Context context = this;
    public p realm;
    public PhraseAdapter adapter;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public MenuItem autoPlayItem;
    public g player;
    public SearchView searchView;
    public i interstitialAd;
    public AdView adView;


}
