/*
 * Lists the phrases whose native or foreign text equals a search query passed in by intent,
 * ignoring case, using the same list and player setup as the category screen. onCreate opens the
 * shared realm file, runs the query once, and hands the results, player and realm to
 * PhraseAdapter. onDestroy closes the realm and releases the player. A banner ad is loaded unless
 * PreferenceStore reports the pro version, and its pause, resume and destroy calls are gated the
 * same way.
 */
package com.mivovik.learnfinnishfree;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.ads.AdRequest;
import app.dorbeno.ui.PhraseAdapter;
import app.dorbeno.core.model.ManagedObject;
import app.dorbeno.core.util.PreferenceStore;
import app.common.prefs.editor.ValueFormatter;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.mivovik.learnfinnishfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;

import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;
import io.realm.Case;
import io.realm.RealmConfiguration;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class SearchActivity extends AppCompatActivity {

    public Context context;
    public Realm realm;
    public PreferenceStore settings;
    public AdView adView;
    public PhraseAdapter adapter;
    public SimpleExoPlayer player;

    {
        // Both fields are set when the instance is constructed, so they are ready before any
        // lifecycle method runs.
        context = this;
        settings = new PreferenceStore();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        adView = findViewById(R.id.adView);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is picked from a string array by the saved LANGUAGE_CODE_INDEX, or 0 when none
        // is saved; index 2, for example, takes the third entry.
        getSupportActionBar().setTitle(getResources().getStringArray(R.array.searchActivityTitleText)[context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);


        if (!settings.isProVersion(context)) {
            // Any consent value other than NON_PERSONALIZED, including the "NULL" default, gets a
            // personalized request; "npa" set to "1" asks the AdMob adapter for non-personalized
            // ads.
            if (context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getString("CONSENT_STATUS", "NULL").equals("NON_PERSONALIZED")) {
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, ValueFormatter.bundleOf("npa", "1"))
                        .build();
                adView.loadAd(adRequest);
            } else {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
            }
        }

        //PHR_RECYCLER
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) findViewById(R.id.rv);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        // No listener is attached, so there is no auto play here; clips play only when the adapter
        // starts them.
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl()).build();

        // The query comes from the extra that DorbenoActivity sets when a search is submitted.
        String searchQuery = getIntent().getStringExtra("SearchQuery");


        RealmResults<ManagedObject> phrases;

        // Both settings hold field names of the phrase model, so the saved preferences decide
        // which two columns are searched.
        String nativeField = settings.getString(context, "SEARCH_DORBENO");

        String foreignField = settings.getString(context, "SEARCH_DORBENO_FOREIGN");

        Realm.init(getBaseContext());
        // This uses the same realm file, version and module as DorbenoActivity, so the two
        // screens read the same data.
        realm = Realm.getInstance(new RealmConfiguration.Builder()
                .name("complete.realm")
                .schemaVersion(2)
                .modules(new BundledRealmModule())
                .build());

        // The query is built and run in one transaction. The adapter receives the
        // realm so it can read rows later, which is why the realm is closed only in onDestroy.
        realm.beginTransaction();

        RealmQuery<ManagedObject> query = realm.where(ManagedObject.class);
        // equalTo matches the whole field, not part of it: a query of "kiitos" matches "Kiitos"
        // but not "kiitos paljon".
        query.equalTo(nativeField, searchQuery, Case.INSENSITIVE);
        // join both conditions with "or"
        query.or();
        query.equalTo(foreignField, searchQuery, Case.INSENSITIVE);


        phrases =query.findAll(); 
        realm.commitTransaction();
        // The reset callback does nothing because this screen has no auto play state to clear.
        PhraseAdapter.OnResetListener onResetListener = new PhraseAdapter.OnResetListener() {
            @Override
            public void onReset() {

            }
        };
        adapter = new PhraseAdapter(phrases, player, this, realm, onResetListener );

        androidx.recyclerview.widget.LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The realm opened in onCreate stays open for the adapter's reads until here.
        realm.close();
        if (player != null) {
            player.release();
        }
        if (!settings.isProVersion(context)) {
            if (adView != null) {
                adView.destroy();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!settings.isProVersion(context)) {
            if (adView != null) {
                adView.pause();
            }
        }
        if (player != null) {
            // Stopping on pause keeps a clip from playing on after the screen is left.
            player.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //apply the saved text size
        if (getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20) == 0) {
            // A stored size of 0 is replaced by 20, the same as the default; any other value is
            // applied as it is.
            SimpleTextView.setGlobalSize(20);
        } else {
            SimpleTextView.setGlobalSize(getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 20));
        }

        if (!settings.isProVersion(context)) {
            if (adView != null) {
                adView.resume();
            }
        }
    }
}
