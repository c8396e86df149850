/*
 * Runs the home screen: it opens the bundled Realm database, lists every category from it in a
 * three-column grid, and links to the vocabulary, alphabet and settings screens. onCreate also
 * sets the global text size, initializes mobile ads and starts an app update check whose callback
 * may show an update dialog. Each onResume reapplies stored preferences: the foreign language,
 * night mode and, on first start, a native language picked from the device locale before sending
 * the user to settings. It then relabels the screen by the stored language index, switches the
 * resource locale and may load an ad consent form. The realm opened in onCreate backs the
 * adapter's results until onDestroy closes it.
 */
package com.mivovik.learnfinnishfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import dorbeno.ui.ConsentFormHandler;
import dorbeno.ui.ConsentUpdateListener;
import app.dorbeno.core.util.PreferenceStore;
import app.dorbeno.core.model.DorbenoCategory;
import app.dorbeno.ui.DorbenoCategoryAdapter;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.mivovik.learnfinnishfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * Used by UpdateCallback when it logs that the update dialog was shown.
     */
    public String logTag = MainActivity.class.getSimpleName();
    public Realm realm;
    public DorbenoCategoryAdapter adapter;
    /**
     * Created in onCreate and used again in onResume, which the lifecycle always runs after
     * onCreate.
     */
    public PreferenceStore prefs;
    /**
     * Filled in by UpdateCallback when the update check returns upgrade info.
     */
    public ApkUpgradeInfo upgradeInfo;
    public Context context = this;
    public ConsentForm consentForm;
    public ConsentStatus consentStatus;

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour happens only through
        // the activity's back dispatcher, which leaves the app.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        prefs = new PreferenceStore();

        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        TextView vocabularyTextView = (TextView)findViewById(R.id.vocabularyTextView);
        vocabularyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,MainVocabulary.class);
                startActivity(intent);
            }
        });

        // A stored size of 0 is treated as unset and falls back to 20; otherwise the stored size
        // is applied to every SimpleTextView through one static setting.
        if (prefs.getTextSize(this) == 0){
            SimpleTextView.setGlobalSize(20);
        }else {
            SimpleTextView.setGlobalSize(prefs.getTextSize(this));
        }

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);

        // The result is delivered to UpdateCallback, which keeps a reference to this activity and
        // shows a dialog only if upgrade info comes back.
        AppUpdateClient appsClient = JosApps.getAppUpdateClient(this);
        UpdateCallback aCallBack = new UpdateCallback(MainActivity.this);
        appsClient.checkAppUpdate(this, aCallBack);

        // Realm.init has to run before any instance is opened; the configuration names the
        // database file, its schema version and the module of bundled classes, and MainVocabulary
        // builds the same one for the same file.
        Realm.init(getBaseContext());
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .name("complete.realm")
                .schemaVersion(2)
                .modules(new BundledRealmModule())
                .build();// Return a RealmConfiguration that will be persisted to disk
        realm = Realm.getInstance(realmConfig);
        realm.beginTransaction();

        RealmResults <DorbenoCategory> categories;

        // findAll returns every DorbenoCategory; these results stay tied to this realm and cannot
        // be read after realm.close() in onDestroy.
        categories =  realm.where(DorbenoCategory.class).findAll();
        realm.commitTransaction();

        adapter = new DorbenoCategoryAdapter(categories,MainActivity.this);

        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 3);

        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items still fall through to super after starting their screen; any other
        // id, including a home item, is left to super alone.
        int id = item.getItemId();
        switch(id){
            case R.id.menuAlphabet:
                startActivity(new Intent(this, AlphabetActivity.class));
                break;
            case R.id.menuSettings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Written on every resume, so the stored foreign language is always reset to Finnish.
        prefs.setString(context,"FOREIGN_LANGUAGE","fi");

        // Any stored theme mode other than "light" turns night mode on.
        if (prefs.getThemeMode(context).equals("light")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("DORBENO_APP", MODE_PRIVATE);
        // FIRST_START reads as true when absent, so this block runs once, until it writes false
        // below.
        boolean isFirstStart = sharedPreferences.getBoolean("FIRST_START", true);

        if (isFirstStart){

            // On the first start the native language follows the device language if it is in the list, else English.

            String [] languages = {"en", "af", "ar", "am", "hy", "az", "be", "bg", "bn", "yua", "zh",
                    "hr", "cs", "da", "nl", "et", "fil", "fi", "fr", "de", "ka", "el", "he", "hi",
                    "hu", "is", "id", "it", "ja", "kk", "km", "ko", "lv", "lo", "lt", "ms", "nb",
                    "fa", "pl", "pt", "ro", "ru", "sr", "sk", "sl", "es", "sv", "th", "tr", "uk", "vi"};

            // Example: device language "de" is found at index 19 and stored; an unlisted code such
            // as "sw" leaves the index at 0, English.
            List <String> languageList = Arrays.asList(languages);

            int nativeLanguageIndex = 0;

            if (languageList.contains(Locale.getDefault().getLanguage())){
                nativeLanguageIndex = languageList.indexOf(Locale.getDefault().getLanguage());
            }

            // Java's Locale reports Hebrew as "iw" and Indonesian as "in", codes absent from the
            // list, so both are mapped by hand to "he" (22) and "id" (26).
            if (Locale.getDefault().getLanguage().equals("iw")){
                nativeLanguageIndex = languageList.indexOf("he");
            }
            if (Locale.getDefault().getLanguage().equals("in")){
                nativeLanguageIndex = languageList.indexOf("id");
            }

            SharedPreferences.Editor editor = getSharedPreferences("DORBENO_APP", MODE_PRIVATE).edit();
            // This index picks entries from the per-language string arrays read by these screens,
            // so each such array needs an entry at every one of the 51 positions of this list.
            editor.putInt("LANGUAGE_CODE_INDEX",nativeLanguageIndex);
            editor.apply();

            // The code is taken from the same index, so the stored index and code always agree;
            // index 19 stores "de".
            String natLang = languages[nativeLanguageIndex];

            SharedPreferences.Editor nat = getSharedPreferences("DORBENO_APP", MODE_PRIVATE).edit();
            nat.putString("NATIVE_LANGUAGE", natLang);
            nat.apply();

            SharedPreferences.Editor edit = getSharedPreferences("DORBENO_APP", MODE_PRIVATE).edit();
            edit.putBoolean("FIRST_START", false);
            edit.apply();

            // Looking for the foreign dorbeno

            SharedPreferences.Editor dorbeno = getSharedPreferences("DORBENO_APP", MODE_PRIVATE).edit();
            dorbeno.putString("SEARCH_DORBENO_FOREIGN","lanFi");
            dorbeno.apply();

            // Looking for the foreign vocabulary

            SharedPreferences.Editor vocabulary = getSharedPreferences("DORBENO_APP", MODE_PRIVATE).edit();
            vocabulary.putString("SEARCH_VOCABULARY_FOREIGN","vocLanFi");
            vocabulary.apply();

            // Settings opens on top once the defaults are written; on return onResume runs again
            // with FIRST_START false.
            Intent welcomeActivity = new Intent(this, SettingsActivity.class);
            startActivity(welcomeActivity);
        }

        // Rebinds every category cell on each resume, so changes made while another screen was on
        // top are drawn.
        adapter.notifyDataSetChanged();

        TextView vocabularyTitle = (TextView)findViewById(R.id.vocabularyTextView);
        int languageIndex = getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX",0);
        // Label and title choose their text by stored index, not through the resource locale that
        // is changed below.
        vocabularyTitle.setText(getResources().getStringArray(R.array.vocabularyTitleText)[languageIndex]);

        getSupportActionBar().setTitle(getResources().getStringArray(R.array.appName)[context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0)]);

        // Change the UI language based on the selected native language

        String nativeLanguage = prefs.getString(context, "NATIVE_LANGUAGE");

        // The stored native code, for example "de", becomes the locale of the app's resource
        // configuration, so later resource lookups resolve to that language.
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(nativeLanguage.toLowerCase()));
        res.updateConfiguration(conf, dm);

        // Check consent status
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = {"pub-0000000000000000"};
        ConsentUpdateListener listener_;
        // The listener receives the result of the consent info request for this activity.
        listener_ = new ConsentUpdateListener(MainActivity.this);
        consentInformation.requestConsentInfoUpdate(publisherIds, listener_);
        // The form is built only for users in the EEA or of unknown location who have no saved
        // CONSENT_STATUS; the "NULL" default marks that no status was stored.
        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()){
            String isPrevConsent = context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getString("CONSENT_STATUS", "NULL");
            if (isPrevConsent.equals("NULL")){
                //Check previous consent status
                URL privacyUrl = null;
                // The literal is well formed, so the catch only prints a trace; a failure would
                // leave privacyUrl null for the builder.
                try {
                    privacyUrl = new URL("http://privacy.example/privacy-policy/");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                ConsentForm.Builder builder = new ConsentForm.Builder(context,privacyUrl);
                ConsentFormHandler formListener = new ConsentFormHandler(MainActivity.this);
                // The handler receives the form's events; the form offers both personalized and
                // non-personalized ads, and load() starts fetching it.
                builder.withListener(formListener);
                builder.withPersonalizedAdsOption();
                builder.withNonPersonalizedAdsOption();
                consentForm = builder.build();
                consentForm.load();
            }
        }
    }
    /**
     * A static nested class that takes the activity explicitly and keeps that reference while it
     * waits for the update result.
     */
    public static class UpdateCallback implements CheckUpdateCallBack {
        public MainActivity activity;
        public UpdateCallback(MainActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                int defaultCode = 30;
                int status = intent.getIntExtra("status",defaultCode);
                int rtnCode = intent.getIntExtra("failcause",defaultCode);
                String rtnMessage = intent.getStringExtra("failreason");
                // The upgrade info arrives as a Serializable extra and is cast only after the type
                // check below.
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // instanceof is false for null, so the dialog appears only when upgrade info is
                // present, and only on an activity that is not destroyed yet.
                if (info instanceof ApkUpgradeInfo && !activity.isDestroyed()){
                    // Saved on the activity's field, and the dialog is then shown with that same
                    // object.
                    activity.upgradeInfo = (ApkUpgradeInfo) info;
                    AppUpdateClient client = JosApps.getAppUpdateClient(activity);
                    client.showUpdateDialog(activity, activity.upgradeInfo, true);
                    Log.i(activity.logTag, "checkUpdatePop success");
                }
            }
        }

        /**
         * The market and store callbacks are left empty, so those results are dropped without
         * notice.
         */
        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the realm opened in onCreate; the category results held by the adapter cannot be
        // read after this.
        realm.close();
    }
}
