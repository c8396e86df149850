/*
 * Shows one vocabulary category with its five test scores and a speed score, lets the user step to
 * the previous or next category, and opens the vocabulary list or one of six tests for it.
 * onCreate reads the category position and key from preferences, sets the view texts, and fills
 * the title, action bar subtitle and medals. The back and forward buttons repeat those steps for
 * the new position and store the new key and title. All three query methods share one lazily
 * opened realm on the bundled database, which onDestroy closes, so every RealmResults they return
 * is valid only until then. Medals come from a comma-separated score string per category and a
 * separate integer speed score.
 */
package com.mivovik.learnfinnishfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mivovik.learnfinnishfree.RealmObjects.BundledRealmModule;
import app.dorbeno.core.model.VocabularyCategory;
import com.dorbeno.app.model.VocabularyItem;
import com.dorbeno.app.model.WordItem;
import com.dorbeno.app.util.AchievementTexts;
import app.dorbeno.core.util.PreferenceStore;
import app.dorbeno.core.util.TextFormatter;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.StringTokenizer;

public class VocabularyCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Handed to preferences, resources and Intents wherever a Context is needed; it is the
     * activity itself.
     */
    public Context context = this;

    /**
     * Null until the first query method runs. After that, all three query methods reuse this one
     * instance.
     */
    public Realm realm;

    /**
     * Index into the VocabularyCategory results from queryVocabularyItems. Back and forward change
     * it in memory; onCreate only reads its starting value from VOC_CATEGORY_POSITION.
     */
    public          int                                          categoryPosition;
    /**
     * Key such as "cat_voc_birds". It selects the subtitle branch, the score string and the speed
     * preference key ("cat_voc_birdsSpeed").
     */
    public          String                                       categoryKey;
    public          String                                       nativeLanguage;

    public          PreferenceStore                              prefs;

    public          TextFormatter                                formatter;

    public          TextView                                     categoryTitle;
    public          TextView                                     vocabularyButton;
    public          TextView                                     testChooseButton;

    public          TextView                                     testMatchText;
    public          TextView                                     testWriteText;
    public          TextView                                     testMixedText;
    public          TextView                                     testListenText;
    public          TextView                                     testSpeedText;

    public          TextView                                     chooseAchievement;
    public          TextView                                     writeAchievement;
    public          TextView                                     listenAchievement;
    public          TextView                                     mixedAchievement;
    public          TextView                                     matchAchievement;
    public          TextView                                     speedAchievement;

    public          ImageView                                    speedMedal;
    /**
     * Slots 0 to 4 are choose, write, listen, mixed and match. This is the same order as
     * progressBars and as the five tokens of the score string, so all three must stay aligned.
     */
    public          ImageView[]                                  medalImages;
    public          ProgressBar[]                                progressBars;
    public          ProgressBar                                  speedProgressBar;
    public          ScrollView scrollView;

    public          Toolbar                                      toolbar;

    /**
     * Finds every view first, then fills them. getCategorySubtitle and the title line call query
     * methods, and the first of those opens realm, so this must run before any click or onResume.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // set layout and main controllers
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_category);
        categoryTitle = findViewById(R.id.categoryTitle);
        toolbar = findViewById(R.id.toolbar);

        // Each array is sized to the five score tokens that updateMedals parses. The speed medal
        // and bar are kept outside the arrays because they use a different scale.
        progressBars = new ProgressBar[5];
        medalImages = new ImageView[5];
        progressBars[0] = findViewById(R.id.chooseProgressBar);
        progressBars[1] = findViewById(R.id.writeProgressBar);
        progressBars[2] = findViewById(R.id.listenProgressBar);
        progressBars[3] = findViewById(R.id.mixedProgressBar);
        progressBars[4] = findViewById(R.id.matchProgressBar);
        medalImages[0] = findViewById(R.id.chooseMedal);
        medalImages[1] = findViewById(R.id.writeMedal);
        medalImages[2] = findViewById(R.id.listenMedal);
        medalImages[3] = findViewById(R.id.mixedMedal);
        medalImages[4] = findViewById(R.id.matchMedal);
        speedMedal = findViewById(R.id.speedMedal);
        speedProgressBar = findViewById(R.id.speedProgressBar);
        toolbar = findViewById(R.id.toolbar);
        scrollView = findViewById(R.id.scrollView);

        // find buttons
        vocabularyButton = findViewById(R.id.vocabulary);
        testChooseButton = findViewById(R.id.testChoose);
        testWriteText = findViewById(R.id.testWrite);
        testListenText = findViewById(R.id.testListen);
        testMixedText = findViewById(R.id.testMixed);
        testMatchText = findViewById(R.id.testMatch);
        testSpeedText = findViewById(R.id.testSpeed);

        chooseAchievement = findViewById(R.id.chooseAchievement);
        writeAchievement = findViewById(R.id.writeAchievement);
        listenAchievement = findViewById(R.id.listenAchievement);
        mixedAchievement = findViewById(R.id.mixedAchievement);
        matchAchievement = findViewById(R.id.matchAchievement);
        speedAchievement = findViewById(R.id.speedAchievement);

        // set toolbar
        setSupportActionBar(toolbar);
        // setSupportActionBar just above is what makes getSupportActionBar non-null here and in
        // the title updates.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // create helpers
        formatter = new TextFormatter();
        prefs = new PreferenceStore();

        // get vocabulary item position from SharedPreferences
        // fall back to position 1 if it can't be read
        try {
            // The position indexes the VocabularyCategory results from queryVocabularyItems. The stored
            // default is 0, but if reading fails it falls back to 1, which is also the lowest
            // position the back button can reach.
            categoryPosition = context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getInt("VOC_CATEGORY_POSITION", 0);
        } catch (Exception e) {
            categoryPosition = 1;
        }

        // get language code (native for app) from SharedPreferences
        nativeLanguage = prefs.getString(getBaseContext(), "NATIVE_LANGUAGE");
        // The category key is read separately from the position, so the two preferences must
        // describe the same category for the title and the medals to match.
        categoryKey = prefs.getString(getBaseContext(), "VCB_CATEGORY");
        // show the category group in the action bar
        getSupportActionBar().setTitle(getCategorySubtitle());
        // Runs even when the category has no rows. In that case only the speed medal and bar are
        // set, and the five per-test bars keep their layout defaults.
        updateMedals(categoryKey);

        // set title for vocabulary category
        categoryTitle.setText(formatter.formatText(queryVocabularyItems().get(categoryPosition) ,nativeLanguage));

        // Gives each of the six achievement labels its text from a context-dependent getter,
        // applied after the button texts.
        AchievementTexts achievementTexts = new AchievementTexts();

        // set texts for buttons
        vocabularyButton.setText(stringArray(R.array.vocabularyTitleText, context));
        testChooseButton.setText(stringArray(R.array.chooseWordText, context));
        testWriteText.setText(stringArray(R.array.writeWordText, context));
        testListenText.setText(stringArray(R.array.listenWordText, context));
        testMixedText.setText(stringArray(R.array.mixedWordText, context));
        testMatchText.setText(stringArray(R.array.matchWordText, context));
        testSpeedText.setText(stringArray(R.array.speedWordText, context));

        // set texts for achievements
        chooseAchievement.setText(achievementTexts.getChooseAchievement(context));
        writeAchievement.setText(achievementTexts.getWriteAchievement(context));
        listenAchievement.setText(achievementTexts.getListenAchievement(context));
        mixedAchievement.setText(achievementTexts.getMixedAchievement(context));
        matchAchievement.setText(achievementTexts.getMatchAchievement(context));
        speedAchievement.setText(achievementTexts.getSpeedAchievement(context));
    }

    // text from a string array in the app language chosen in SharedPreferences
    private static String stringArray(int arrayId, Context context) {
        // LANGUAGE_CODE_INDEX picks the column of the string array. It must be below the array
        // length, or the lookup throws ArrayIndexOutOfBoundsException.
        int languageIndex = context.getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getInt("LANGUAGE_CODE_INDEX", 0);
        return context.getResources().getStringArray(arrayId)[languageIndex];
    }

    @Override
    public void onDestroy() {

        // call super function and close Realm connection
        super.onDestroy();
        // Every query method reuses the realm the first one opened, so closing it here closes them
        // all.
        realm.close();
    }

    /**
     * Runs after onCreate and again each time the screen returns to view, so the medals are
     * re-read from stored scores. Categories with no rows are skipped.
     */
    @Override
    public void onResume() {

        // call super function
        super.onResume();
        if (queryCategoryRows().size() != 0)
            updateMedals(categoryKey);
    }

    /**
     * Reads the stored scores for key and sets the five per-test bars and medals, then the speed
     * medal and bar. The score string must hold at least five comma-separated integers. Otherwise
     * nextToken throws NoSuchElementException, or parseInt throws NumberFormatException.
     * StringTokenizer skips empty tokens, so "3,,4" counts as two tokens, not three.
     */
    public final void updateMedals(String key) {

        String[] tokenValues;

        String progressLine = prefs.getScores(this, key);

        // The speed score sits in the DORBENO_APP preferences under the category key plus "Speed",
        // not inside the comma-separated score string, and defaults to 0.
        String speedKey = key + "Speed";
        int speedProgress = getSharedPreferences("DORBENO_APP", MODE_PRIVATE).getInt(speedKey, 0);

        StringTokenizer tokens = new StringTokenizer(progressLine, ",");

        tokenValues = new String[5];

        // Only the first five tokens are read; any later ones are ignored.
        for (int i = 0; i < 5; i++) {
            tokenValues[i] = tokens.nextToken();
        }

        int[] tokenIntegers = new int[5];

        for (int j = 0; j < 5; j++) {
            tokenIntegers[j] = Integer.parseInt(tokenValues[j]);
        }

        // if there are any vocabularies in category
        // set progress for each added lesson
        if (queryCategoryRows().size() != 0) {

            // Each bar's maximum is the row count of the category, so the stored score counts
            // rows, not a percentage.
            for (int x = 0; x < 5; x++) {
                progressBars[x].setMax(queryCategoryRows().size());
                progressBars[x].setProgress(tokenIntegers[x]);
                // Percent uses integer division. Worked example with 20 rows: score 20 gives 100
                // (gold), 15 gives 75 (silver), 10 gives 50 (bronze), and 9 gives 45 (none). A
                // score above the row count still gives gold. The enclosing size check keeps the
                // divisor from being zero.
                if (tokenIntegers[x] * 100 / queryCategoryRows().size() >= 100) {
                    medalImages[x].setImageResource(R.drawable.med_gold_small);
                } else if (tokenIntegers[x] * 100 / queryCategoryRows().size() >= 75) {
                    medalImages[x].setImageResource(R.drawable.med_silver_small);
                } else if (tokenIntegers[x] * 100 / queryCategoryRows().size() >= 50) {
                    medalImages[x].setImageResource(R.drawable.med_bronz_small);
                } else {
                    medalImages[x].setImageResource(R.drawable.med_none_small);
                }
            }
        }

        // Speed is a level from 0 to 3 rather than a count: 0 is none, 1 bronze, 2 silver. Any
        // other value, including 3 and above or a negative, falls to gold.
        if (speedProgress == 0) {
            speedMedal.setImageResource(R.drawable.med_none_small);
        } else if (speedProgress == 1) {
            speedMedal.setImageResource(R.drawable.med_bronz_small);
        } else if (speedProgress == 2) {
            speedMedal.setImageResource(R.drawable.med_silver_small);
        } else {
            speedMedal.setImageResource(R.drawable.med_gold_small);
        }

        // The bar maximum of 3 matches the highest speed level, so level 2 shows a two-thirds bar.
        speedProgressBar.setMax(3);
        speedProgressBar.setProgress(speedProgress);

    }

    /**
     * Maps categoryKey to one WordItem row, by position in queryCategoryItems, and formats it in
     * nativeLanguage for the action bar. For example, "cat_voc_birds" gives
     * formatText(queryCategoryItems().get(3), nativeLanguage).
     */
    public final String getCategorySubtitle() {

        String formattedText = "";

        // categoryKey must be non-null, because switching on a null String throws
        // NullPointerException. A key not listed here leaves the result empty.
        switch (categoryKey) {

            case "cat_voc_adjectives": {
                // The keys from adjectives through pronouns all share WordItem row 0.
                WordItem adjectives = queryCategoryItems().get(0);
                formattedText = formatter.formatText(adjectives, nativeLanguage);
                break;
            }
            case "cat_voc_emotions": {
                WordItem emotions = queryCategoryItems().get(0);
                formattedText = formatter.formatText(emotions, nativeLanguage);
                break;
            }
            case "cat_voc_traits": {
                WordItem traits = queryCategoryItems().get(0);
                formattedText = formatter.formatText(traits, nativeLanguage);
                break;
            }
            case "cat_voc_body": {
                WordItem body = queryCategoryItems().get(0);
                formattedText = formatter.formatText(body, nativeLanguage);
                break;
            }
            case "cat_voc_family": {
                WordItem family = queryCategoryItems().get(0);
                formattedText = formatter.formatText(family, nativeLanguage);
                break;
            }
            case "cat_voc_pronouns": {
                WordItem pronouns = queryCategoryItems().get(0);
                formattedText = formatter.formatText(pronouns, nativeLanguage);
                break;
            }
            case "cat_voc_commerce": {
                // The keys from commerce through military all share WordItem row 1.
                WordItem commerce = queryCategoryItems().get(1);
                formattedText = formatter.formatText(commerce, nativeLanguage);
                break;
            }
            case "cat_voc_market": {
                WordItem market = queryCategoryItems().get(1);
                formattedText = formatter.formatText(market, nativeLanguage);
                break;
            }
            case "cat_voc_law": {
                WordItem law = queryCategoryItems().get(1);
                formattedText = formatter.formatText(law, nativeLanguage);
                break;
            }
            case "cat_voc_education": {
                WordItem education = queryCategoryItems().get(1);
                formattedText = formatter.formatText(education, nativeLanguage);
                break;
            }
            case "cat_voc_health": {
                WordItem health = queryCategoryItems().get(1);
                formattedText = formatter.formatText(health, nativeLanguage);
                break;
            }
            case "cat_voc_restaurant": {
                WordItem restaurant = queryCategoryItems().get(1);
                formattedText = formatter.formatText(restaurant, nativeLanguage);
                break;
            }
            case "cat_voc_astronomy": {
                WordItem astronomy = queryCategoryItems().get(1);
                formattedText = formatter.formatText(astronomy, nativeLanguage);
                break;
            }
            case "cat_voc_office": {
                WordItem office = queryCategoryItems().get(1);
                formattedText = formatter.formatText(office, nativeLanguage);
                break;
            }
            case "cat_voc_agriculture": {
                WordItem agriculture = queryCategoryItems().get(1);
                formattedText = formatter.formatText(agriculture, nativeLanguage);
                break;
            }
            case "cat_voc_technology": {
                WordItem technology = queryCategoryItems().get(1);
                formattedText = formatter.formatText(technology, nativeLanguage);
                break;
            }
            case "cat_voc_military": {
                WordItem military = queryCategoryItems().get(1);
                formattedText = formatter.formatText(military, nativeLanguage);
                break;
            }
            case "cat_voc_driving": {
                // The keys from driving through arts all share WordItem row 2.
                WordItem driving = queryCategoryItems().get(2);
                formattedText = formatter.formatText(driving, nativeLanguage);
                break;
            }
            case "cat_voc_entertainment": {
                WordItem entertainment = queryCategoryItems().get(2);
                formattedText = formatter.formatText(entertainment, nativeLanguage);
                break;
            }
            case "cat_voc_travel": {
                WordItem travel = queryCategoryItems().get(2);
                formattedText = formatter.formatText(travel, nativeLanguage);
                break;
            }
            case "cat_voc_sport": {
                WordItem sport = queryCategoryItems().get(2);
                formattedText = formatter.formatText(sport, nativeLanguage);
                break;
            }
            case "cat_voc_arts": {
                WordItem arts = queryCategoryItems().get(2);
                formattedText = formatter.formatText(arts, nativeLanguage);
                break;
            }
            case "cat_voc_nature": {
                // The keys from nature through mythical all share WordItem row 3.
                WordItem nature = queryCategoryItems().get(3);
                formattedText = formatter.formatText(nature, nativeLanguage);
                break;
            }
            case "cat_voc_weather": {
                WordItem weather = queryCategoryItems().get(3);
                formattedText = formatter.formatText(weather, nativeLanguage);
                break;
            }
            case "cat_voc_animals": {
                WordItem animals = queryCategoryItems().get(3);
                formattedText = formatter.formatText(animals, nativeLanguage);
                break;
            }
            case "cat_voc_insects": {
                WordItem insects = queryCategoryItems().get(3);
                formattedText = formatter.formatText(insects, nativeLanguage);
                break;
            }
            case "cat_voc_birds": {
                WordItem birds = queryCategoryItems().get(3);
                formattedText = formatter.formatText(birds, nativeLanguage);
                break;
            }
            case "cat_voc_reptiles": {
                WordItem reptiles = queryCategoryItems().get(3);
                formattedText = formatter.formatText(reptiles, nativeLanguage);
                break;
            }
            case "cat_voc_fishes": {
                WordItem fishes = queryCategoryItems().get(3);
                formattedText = formatter.formatText(fishes, nativeLanguage);
                break;
            }
            case "cat_voc_mythical": {
                WordItem mythical = queryCategoryItems().get(3);
                formattedText = formatter.formatText(mythical, nativeLanguage);
                break;
            }

            case "cat_voc_house": {
                // The keys from house through backyard all share WordItem row 4. This is the
                // highest index used, so the WordItem table needs at least five rows for these
                // keys.
                WordItem house = queryCategoryItems().get(4);
                formattedText = formatter.formatText(house, nativeLanguage);
                break;
            }

            case "cat_voc_living": {
                WordItem living = queryCategoryItems().get(4);
                formattedText = formatter.formatText(living, nativeLanguage);
                break;
            }

            case "cat_voc_bedroom": {
                WordItem bedroom = queryCategoryItems().get(4);
                formattedText = formatter.formatText(bedroom, nativeLanguage);
                break;
            }

            case "cat_voc_bathroom": {
                WordItem bathroom = queryCategoryItems().get(4);
                formattedText = formatter.formatText(bathroom, nativeLanguage);
                break;
            }

            case "cat_voc_kitchen": {
                WordItem kitchen = queryCategoryItems().get(4);
                formattedText = formatter.formatText(kitchen, nativeLanguage);
                break;
            }

            case "cat_voc_backyard": {
                WordItem backyard = queryCategoryItems().get(4);
                formattedText = formatter.formatText(backyard, nativeLanguage);
                break;
            }

        }
        // Empty when no case matched, and the action bar then shows a blank title.
        return formattedText;
    }

    /**
     * The first call opens a Realm on the bundled "complete.realm" with schema version 2 and stores
     * it in realm; later calls reuse it. The returned results are live and tied to that instance,
     * so they stay usable only while it is open.
     */
    public final RealmResults<VocabularyCategory> queryVocabularyItems() {
        // initialize DB and Realm
        Realm.init(getBaseContext());

        // This configuration matches the other two query methods exactly. Whichever method runs
        // first opens realm with it, so a change made in only one copy would depend on call order.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("complete.realm")
                .schemaVersion(2)
                .modules(new BundledRealmModule())
                .build();

        // The configuration is used only when realm is still null; later calls ignore it and query
        // the open instance.
        if (realm == null) realm = Realm.getInstance(config);

        // The findAll query runs between beginTransaction and commitTransaction on the shared
        // instance. Each call opens and commits its own transaction, so these methods must not be
        // called while one is already open.
        realm.beginTransaction();

        // make a query to DB
        RealmResults<VocabularyCategory> vocabularyItems = realm.where(VocabularyCategory.class).findAll();

        realm.commitTransaction();

        // return data
        return vocabularyItems;
    }

    /**
     * Returns every WordItem without a filter. getCategorySubtitle indexes these rows by position,
     * so it relies on the order that findAll returns.
     */
    public final RealmResults<WordItem> queryCategoryItems() {
        // initialize DB and Realm
        Realm.init(getBaseContext());

        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("complete.realm")
                .schemaVersion(2)
                .modules(new BundledRealmModule())
                .build();

        // Shares the lazily opened instance with the other two query methods.
        if (realm == null) realm = Realm.getInstance(config);

        realm.beginTransaction();

        // make a query to DB
        RealmResults<WordItem> items = realm.where(WordItem.class).findAll();

        realm.commitTransaction();

        // return data
        return items;
    }


    /**
     * Reads the category straight from the DORBENO_APP preferences, defaulting to
     * "phrs_greetings". Any code that changes the category must write VCB_CATEGORY before calling
     * this method.
     */
    public final RealmResults<VocabularyItem> queryCategoryRows() {

        // get vocabulary category from SharedPreferences
        // default to the greetings category
        String categoryName = getBaseContext().getSharedPreferences("DORBENO_APP", Context.MODE_PRIVATE).getString("VCB_CATEGORY", "phrs_greetings");

        // initialize DB and Realm
        Realm.init(getBaseContext());

        // Same configuration as in the other query methods; only the first method called actually
        // uses it.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("complete.realm")
                .schemaVersion(2)
                .modules(new BundledRealmModule())
                .build();

        // Shares the lazily opened instance, so rows returned here also become invalid after
        // onDestroy.
        if (realm == null) realm = Realm.getInstance(config);

        realm.beginTransaction();

        // make a query to DB
        final RealmQuery<VocabularyItem> vocabularyQuery = realm.where(VocabularyItem.class);
        // An exact, case-sensitive match on the vocabularyCategory field. A stored key differing
        // only in letter case finds no rows, and the medals then stay unset.
        vocabularyQuery.equalTo("vocabularyCategory", categoryName, Case.SENSITIVE);
        // updateMedals uses the size of this result both as each bar's maximum and as the
        // percentage divisor.
        RealmResults<VocabularyItem> vocabularyRows = vocabularyQuery.findAll();

        realm.commitTransaction();

        // return data
        return vocabularyRows;
    }

    /**
     * Dispatches by view id. The back and forward cases change the shown category, and the other
     * cases each start a different activity.
     */
    @Override
    public void onClick(View v) {

        // Ids that match no case do nothing.
        switch (v.getId()) {

            // Moves to the previous category, then updates the title, stored key, subtitle and
            // medals in that order.
            case R.id.backButton: {
                // The guard stops at position 1, so stepping back never reaches index 0, even
                // though onCreate can start there.
                if (categoryPosition > 1) {
                    categoryPosition--;
                    String categoryTitle = formatter.formatText(queryVocabularyItems().get(categoryPosition), nativeLanguage);
                    // The key must be set before getCategorySubtitle and updateMedals, because
                    // both read it.
                    categoryKey = queryVocabularyItems().get(categoryPosition).getCategoryKey();
                    this.categoryTitle.setText(categoryTitle);
                    // The key is stored before updateMedals runs, because queryCategoryRows reads
                    // the category from preferences rather than from the field.
                    prefs.setString(context,"VCB_CATEGORY", categoryKey);
                    prefs.setString(context,"VOCABULARY_CATEGORY", categoryTitle);
                    // show the category group in the action bar
                    getSupportActionBar().setTitle(getCategorySubtitle());
                    updateMedals(categoryKey);
                }
                break;
            }

            // Mirror of the back case, moving one category forward.
            case R.id.forwardButton: {
                // The upper bound keeps the position inside the VocabularyCategory results, up to size -
                // 1.
                if (categoryPosition < queryVocabularyItems().size() - 1) {
                    // Worked example with 10 categories: position 8 moves to 9, and at 9 the guard
                    // (9 < 9) blocks any further step.
                    categoryPosition++;
                    String categoryTitle = formatter.formatText(queryVocabularyItems().get(categoryPosition), nativeLanguage);
                    categoryKey = queryVocabularyItems().get(categoryPosition).getCategoryKey();
                    this.categoryTitle.setText(categoryTitle);
                    prefs.setString(context,"VCB_CATEGORY", categoryKey);
                    prefs.setString(context,"VOCABULARY_CATEGORY", categoryTitle);
                    // show the category group in the action bar
                    getSupportActionBar().setTitle(getCategorySubtitle());
                    updateMedals(categoryKey);
                }
                break;
            }

            // Opens the word list. The Intent carries no extras.
            case R.id.vocabulary: {
                Intent vocabularyIntent = new Intent(context, VocabularyActivity.class);
                startActivity(vocabularyIntent);
                break;
            }

            // Each test case below starts its own activity class with an Intent that carries no
            // extras.
            case R.id.testChoose: {
                Intent testIntent = new Intent(context, VocabularyTestChoose.class);
                startActivity(testIntent);
                break;
            }

            case R.id.testWrite: {
                Intent testIntent = new Intent(context, VocabularyTestWrite.class);
                startActivity(testIntent);
                break;
            }

            case R.id.testListen: {
                Intent testIntent = new Intent(context, VocabularyTestListen.class);
                startActivity(testIntent);
                break;
            }

            case R.id.testMixed: {
                Intent testIntent = new Intent(context, VocabularyTestMixed.class);
                startActivity(testIntent);
                break;
            }

            case R.id.testMatch: {
                Intent testIntent = new Intent(context, VocabularyTestMatch.class);
                startActivity(testIntent);
                break;
            }

            // The speed test is the only one whose score is kept as a level from 0 to 3 rather
            // than a row count.
            case R.id.testSpeed: {
                Intent testIntent = new Intent(context, VocabularyTestSpeed.class);
                startActivity(testIntent);
                break;
            }

        }

    }
}
