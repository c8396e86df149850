package com.mivovik.learnfinnishfree;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mivovik.learnfinnishfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;
import app.dorbeno.ui.adapter.VocabularyAdapter;
import com.dorbeno.app.model.VocabularyItem;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * Shows the vocabulary entries whose native or foreign text matches the query passed in the
 * intent, each with audio playback, and an ad banner unless the Pro flag is set.
 */
public class VocabularySearchActivity extends AppCompatActivity {

    public Context context = this;

    public Realm realm;
    public SimpleExoPlayer player;
    public VocabularyAdapter searchAdapter;


    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // call super onCreate method
        super.onCreate(savedInstanceState);
        // load activity layout
        setContentView(R.layout.activity_vocabulary_search);

        // get toolbar from layout
        Toolbar toolbar = findViewById(R.id.toolbar);
        // get ad element from activity layout
        adView = findViewById(R.id.adView);

        // define ActionBar from AppCompatActivity and apply toolbar to it
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(stringArray(R.array.searchActivityTitleText, context));

        // if it's not Pro version then load ad
        if (!getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            // if user has not given consent for personalized ads then load non-personalized ad
            if (getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getString("CONSENT_STATUS", "NULL").equals("NON_PERSONALIZED")) {
                // With the "npa" extra set to "1", AdMob requests a non-personalized ad, used when
                // consent was given only for those.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                adView.loadAd(request);
            }
            // otherwise just load ad
            else {
                AdRequest request = new AdRequest.Builder().build();
                adView.loadAd(request);
            }
        }

        RecyclerView rv = findViewById(R.id.rv);

        // One player is shared by all result rows through the adapter, stopped in onPause and
        // released in onDestroy.
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).setLoadControl(new DefaultLoadControl()).build();

        // get query from Intent
        final String searchQuery = getIntent().getStringExtra("SearchQuery");

        // define variable to store Language Codes for search

        // Activity Language Code from SharedPreferences
        final String nativeLanguageCode = getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getString("SEARCH_VOCABULARY", "ja");
        // Foreign Language Code from SharedPreferences
        final String foreignLanguageCode = getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getString("SEARCH_VOCABULARY_FOREIGN", "ja");

        // initialize Realm
        Realm.init(getBaseContext());

        // This must match the configuration used by the other screens, with the same file name,
        // schema version and module, so they all open the same bundled database.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("complete.realm")
                .schemaVersion(2)
                .modules(new BundledRealmModule())
                .build();

        realm = Realm.getInstance(config);

        realm.beginTransaction();

        RealmQuery<VocabularyItem> query = realm.where(VocabularyItem.class);
        // make query to DB
        query.equalTo(nativeLanguageCode, searchQuery, Case.INSENSITIVE);
        query.or();
        query.equalTo(foreignLanguageCode, searchQuery, Case.INSENSITIVE);
        final RealmResults<VocabularyItem> items = query.findAll();

        realm.commitTransaction();

        // The adapter receives both the live results and the Realm, so its rows depend on realm
        // staying open until onDestroy.
        searchAdapter = new VocabularyAdapter(items, player, this, realm, new VocabularyAdapter.StopAutoPlayListener() {
            @Override
            public void onStopAutoPlay() {

            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext());

        rv.setLayoutManager(mLayoutManager);

        rv.setAdapter(searchAdapter);

    }

    // text from a string array in the app language chosen in SharedPreferences
    private static String stringArray(int arrayId, Context context) {
        // LANGUAGE_CODE_INDEX (default 0) selects the entry, so the title array needs an entry at
        // every index this preference can hold.
        int languageIndex = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        return context.getResources().getStringArray(arrayId)[languageIndex];
    }

    @Override
    public void onDestroy() {

        // call super onDestroy method
        super.onDestroy();
        // close Realm instance
        realm.close();
        // release the player
        if (player != null) {
            player.release();
        }

        // if it's not Pro release
        if (!getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            // destroy ad
            if (adView != null) {
                adView.destroy();
            }
        }

    }

    @Override
    public void onPause() {

        // call super onPause method
        super.onPause();

        // if it's not Pro release
        if (!getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            // pause ad
            if (adView != null) {
                adView.pause();
            }
        }

        // stop the player
        if (player != null) {
            player.stop();
        }

    }

    /**
     * A stored text size of 0 is treated as unset and replaced with the default of 20.
     */
    @Override
    public void onResume() {


        // call super onResume method
        super.onResume();
        // get text size from SharedPreferences
        int size = getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getInt("TEXT_SIZE", 20);
        // if the stored text size is zero
        if (size == 0) {
            // load default value
            SimpleTextView.setGlobalSize(20);
        }
        // otherwise
        else {
            // set new text size
            SimpleTextView.setGlobalSize(getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getInt("TEXT_SIZE", 20));
        }


        // if it's not Pro release
        if (!getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getBoolean("PRO_VERSION", false)) {
            // resume ad
            if (adView != null) {
                adView.resume();
            }
        }


    }

}
