/*
 * Lists every vocabulary category from the bundled Realm database in a three-column grid, with an
 * up arrow and a toolbar title chosen by the stored language index. The realm is opened in
 * onCreate with the same configuration as the main screen and stays open, backing the adapter's
 * live results, until onDestroy closes it.
 */
package com.mivovik.learnfinnishfree;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.ui.VocabularyCategoryAdapter;
import app.dorbeno.core.model.VocabularyCategory;

import com.mivovik.learnfinnishfree.RealmObjects.BundledRealmModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

public class MainVocabulary extends AppCompatActivity {

    public Realm realm;
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_vocabulary);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The index falls back to 0 when unset; the title array needs an entry at whatever index
        // the main screen stored.
        getSupportActionBar().setTitle(getResources().getStringArray(R.array.vocabularyTitleText)[context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        Realm.init(getBaseContext());
        // This must match MainActivity's configuration exactly, since both open the same file and
        // that screen's realm can still be open.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .name("complete.realm")
                .schemaVersion(2)
                .modules(new BundledRealmModule())
                .build();// Return a RealmConfiguration that will be persisted to disk
        realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();

        RealmResults<VocabularyCategory> categories;
        // Every VocabularyCategory is loaded; the results are bound to this realm and stop being
        // readable once it is closed.
        categories = realm.where(VocabularyCategory.class).findAll();
        realm.commitTransaction();
        VocabularyCategoryAdapter adapter = new VocabularyCategoryAdapter(categories,MainVocabulary.this);
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 3);

        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing here, not earlier, keeps the adapter's results readable for as long as the grid
        // is shown.
        realm.close();
    }

}
