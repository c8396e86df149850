package com.mivovik.learnfinnishfree;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import b.b.k.h;

import c.d.b.a.c_2;
import c.d.b.a.g;
import c.d.b.b.a.d_2;
import app.dorbeno.ui.PhraseAdapter;
import app.dorbeno.core.model.ManagedObject;
import app.dorbeno.core.util.PreferenceStore;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.mivovik.learnfinnishfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;

import app.model.a0;
import app.model.p;

import io.realm.RealmQuery;
import io.realm.internal.TableQuery;

/**
 * Shows phrases matching the query passed in the "SearchQuery" extra. The text can match either of
 * two fields, named by preference keys, and the search ignores case.
 */
public class SearchActivity extends h {

    public Context context;
    public p realm;
    public PreferenceStore settings;
    public AdView adView;
    public PhraseAdapter adapter;
    public g player;

    {
        context = this;
        settings = new PreferenceStore();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        adView = findViewById(R.id.adView);

        a(toolbar);

        h().c(true);
        // The title comes from searchActivityTitleText, indexed by "LANGUAGE_CODE_INDEX" with a
        // default of 0. The index must be inside the array's bounds.
        h().a(getResources().getStringArray(R.array.searchActivityTitleText)[context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);


        if (!settings.isProVersion(context)) {
            if (context.getSharedPreferences("DORBENO_APP", context.MODE_PRIVATE).getString("CONSENT_STATUS", "NULL").equals("NON_PERSONALIZED")) {
                d_2 adRequest = new d_2.a_2()
                        .a(AdMobAdapter.class, c.a.a.a.a_2.b("npa", "1"))
                        .a();
                adView.loadAd(adRequest);
            } else {
                d_2 adRequest = new d_2.a_2()
                        .a();
                adView.loadAd(adRequest);
            }
        }

        //PHR_RECYCLER
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) findViewById(R.id.rv);

        c.d.b.a.k0.b_2 trackSelector = new c.d.b.a.k0.b_2(null);
        player = a.a.a.a_2.a(context, trackSelector, new c_2());

        String searchQuery = getIntent().getStringExtra("SearchQuery");


        a0<ManagedObject> phrases;

        // Both field names come from the PreferenceStore settings and must name fields on
        // ManagedObject.
        String firstSearch = settings.getFieldName(context, "SEARCH_DORBENO");

        String secondSearch = settings.getFieldName(context, "SEARCH_DORBENO_FOREIGN");

        p.a(getBaseContext());
        // This uses the same realm file, version and module as DorbenoActivity, so the two
        // screens read the same data.
        realm = p.b(new d.a.t.a_2(d.a.a_2.g)
                .a("complete.realm")
                .a(2L)
                .a(new BundledRealmModule(), new Object[0])
                .a(  ));

        // The query is built and run between realm.a() and realm.c(). The adapter receives the
        // realm so it can read rows later, which is why the realm is closed only in onDestroy.
        realm.a();

        p realm2 = realm;
        RealmQuery<ManagedObject> query = c.a.a.a.a_2.a(realm2, realm2, ManagedObject.class);
        query.a(firstSearch, searchQuery, d.a.d_2.INSENSITIVE);
        // join both conditions with "or"
        query.b.b();
        TableQuery tableQuery = query.c;
        tableQuery.nativeOr(tableQuery.b);
        tableQuery.c = false;
        query.a(secondSearch, searchQuery, d.a.d_2.INSENSITIVE);


        phrases =query.a(); 
        realm.c();
        g player2 = player;
        p realm3 = realm;
        // Search has no auto play, so a reset has nothing to undo.
        PhraseAdapter.OnResetListener onResetListener = new PhraseAdapter.OnResetListener() {
            @Override
            public void onReset() {

            }
        };
        adapter = new PhraseAdapter(phrases, player2, this, realm3, onResetListener );

        Context myCtx = context.getBaseContext();
        androidx.recyclerview.widget.LinearLayoutManager myLlm = new androidx.recyclerview.widget.LinearLayoutManager(myCtx);
        recyclerView.setLayoutManager(myLlm);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if (!settings.isProVersion(context)) {
            if (adView != null) {
                adView.a();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!settings.isProVersion(context)) {
            if (adView != null) {
                adView.a();
            }
        }
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //apply the saved text size
        if (getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 0 + 20) == 0) {
            SimpleTextView.setGlobalSize((float) (20));
        } else {
            SimpleTextView.setGlobalSize((float) (getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("TEXT_SIZE", 0 + 20)));
        }

        if (!settings.isProVersion(context)) {
            if (adView != null) {
                adView.a();
            }
        }
    }
}
