package com.mivovik.learnfinnishfree;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.gms.ads.InterstitialAd;
import dorbeno.ui.adapter.ResultsAdapter;
import dorbeno.ui.DismissListenDialog;
import dorbeno.ui.ListenSoundClickListener;
import dorbeno.ui.ListenPrevClickListener;
import app.common.prefs.editor.ValueFormatter;
import app.dorbeno.core.util.PreferenceStore;
import app.dorbeno.core.util.TextFormatter;
import dorbeno.ui.util.LabelStore;
import com.dorbeno.app.model.VocabularyItem;
import dorbeno.ui.NextFrameClickListener;
import dorbeno.ui.CloseFrameClickListener;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.gms.ads.AdView;
import com.mivovik.learnfinnishfree.RealmObjects.BundledRealmModule;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public class VocabularyTestListen extends AppCompatActivity implements View.OnClickListener {

    public Context context = this;
    public String selectedAnswer = "";
    public java.util.List<Integer> questionOrder;
    public int questionCount;
    public SimpleExoPlayer soundPlayer;
    public RecyclerView resultsList;
    public TextView optionOne, optionTwo, optionThree, optionFour, nextButton, testFinishedText, wrongAnswersText;
    public ProgressBar progressBar;
    public RelativeLayout frameLayout, resultsView;
    public ScrollView testView;
    public CircleProgress circleProgress;
    public Realm realm;
    public Toolbar toolbar;
    public TextFormatter textFormatter;
    public String category, nativeLanguage, foreignLanguage;
    public PreferenceStore preferences;
    public boolean answerIsNative = true;
    public int correctCount = 0, wrongCount = 0;
    public ArrayList<String> correctAnswers = new ArrayList<>();
    public ArrayList<String> foreignTexts = new ArrayList<>();
    public ArrayList<String> correctAnswerIds = new ArrayList<>();
    public ImageView playButton;

    public Boolean answerSelected = false;
    public int currentQuestion = 1;
    public ResultsAdapter resultsAdapter;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public int lastSelectedOption = -1;
    public Boolean soundNormalSpeed = true;
    public boolean testComplete = false;
    public String medalLevel = "";
    public int categoryIndex = 2;

    public int frameIndex = 0;
    public String frameImageNames[] = {"imageframe0","imageframe1", "imageframe2", "imageframe3", "imageframe4", "imageframe5"};
    // Each test names its own layout and interstitial unit.
    public int layoutId = R.layout.activity_vocabulary_test_listen, adUnitId = R.string.listen_int;

    /**
     * Plays the asset "sound/<soundId>.mp3". A new player is built on every call, so the previous
     * one is released first to avoid overlapping audio.
     */
    public final void playSound(String soundId, int clickedItemNumber) {
        float playSpeed = 1;

        // Release the previous player, stopping any sound that is still playing
        if (soundPlayer != null) soundPlayer.release();

        // Replaying the same item alternates between slow (0.6) and normal (1.0) playback.
        if (clickedItemNumber == lastSelectedOption && soundNormalSpeed) {
            playSpeed = 0.6f;
            soundNormalSpeed = false;
        } else {
            soundNormalSpeed = true;
        }

        lastSelectedOption = clickedItemNumber;

        soundPlayer = new SimpleExoPlayer.Builder(context)
                .setTrackSelector(new DefaultTrackSelector(context))
                .setLoadControl(new DefaultLoadControl()).build();

        // Load sound file from assets
        DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + soundId + ".mp3"));

        AssetDataSource dataSource = new AssetDataSource(context);

        try {
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException exception) {
            exception.printStackTrace();
        }

        DataSource.Factory dataSourceFactory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return dataSource;
            }
        };

        dataSourceFactory = sourceFactory(dataSource, dataSourceFactory);
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(dataSource.getUri()));

        // Prepare the player with the source.
        soundPlayer.setMediaSource(mediaSource);
        soundPlayer.prepare();

        // Set the speed of the sound playback.
        soundPlayer.setPlaybackParameters(new PlaybackParameters(playSpeed));

        // Start playing
        soundPlayer.setPlayWhenReady(true);
    }

    /**
     * questionNumber is 1-based, so it maps to questionOrder.get(questionNumber - 1). The answer
     * is matched by comparing displayed text, so two items with identical text count as the same
     * answer.
     */
    public void recordAnswer(int questionNumber) {
        String correctOption;
        // Check if the answer the user has chosen is correct, if not save them for showing in
        // the test results.
        if(answerIsNative) {
            correctOption = textFormatter.
                    formatText(loadQuestions().get(questionOrder.get(questionNumber - 1)), nativeLanguage);
        } else {
            correctOption = textFormatter.
                    formatText(loadQuestions().get(questionOrder.get(questionNumber - 1)), foreignLanguage);
        }

        // If no option was picked, selectedAnswer is "" and the question counts as wrong. This can
        // only happen on the last question, which is recorded without checking for a selection.
        if (selectedAnswer.equals(correctOption)) {
            correctCount++;
            // Secondary progress shows the correct count and primary progress shows the answered
            // count. For example, 7 correct out of 9 answered gives 7 and 9 on a bar whose maximum
            // is questionCount.
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(questionNumber);
        } else {
            wrongCount++;
            progressBar.setSecondaryProgress(correctCount);
            progressBar.setProgress(questionNumber);

            // These three lists grow together, one entry per wrong answer, and ResultsAdapter
            // receives them together. Their indices must stay aligned.
            correctAnswers.add(textFormatter.
                    formatText(loadQuestions().get(questionOrder.get(questionNumber - 1)), nativeLanguage));
            foreignTexts.add(textFormatter.
                    formatText(loadQuestions().get(questionOrder.get(questionNumber - 1)), foreignLanguage));
            correctAnswerIds.add(loadQuestions().get(questionOrder.get(questionNumber - 1)).getSoundId());
        }
    }

    /**
     * Builds the four answer texts for the question at zero-based position questionNumber in
     * questionOrder. It is called with 0 for the first question and with the 1-based
     * currentQuestion before it is incremented, which is the zero-based index of the next
     * question.
     */
    public void shuffleOptions(int questionNumber) {

        // Save the options order in a separate array list.
        ArrayList<Integer> optionOrder = new ArrayList<>(questionOrder);

        // Remove the correct answer from the candidates; it is put back at a random position.
        optionOrder.remove(questionNumber);

        // The slot is 0 to 3, or below the number of items when the category (such as the
        // favourites) holds fewer than four. For example, with 10 items, 9 candidates remain and
        // only the first four are shown.
        int correctAnswerIndex = new Random().nextInt(Math.min(4, questionOrder.size()));
        Collections.shuffle(optionOrder);
        // Inserting at one shuffled slot puts the correct item at a random button while the other
        // buttons show random distractors.
        optionOrder.add(correctAnswerIndex, questionOrder.get(questionNumber));

        // Set the options; a button with no item left stays blank.
        optionOne.setText(textFormatter.
                formatText(loadQuestions().get(optionOrder.get(0)), nativeLanguage));
        optionTwo.setText(optionOrder.size() < 2 ? "" : textFormatter.
                formatText(loadQuestions().get(optionOrder.get(1)), nativeLanguage));
        optionThree.setText(optionOrder.size() < 3 ? "" : textFormatter.
                formatText(loadQuestions().get(optionOrder.get(2)), nativeLanguage));
        optionFour.setText(optionOrder.size() < 4 ? "" : textFormatter.
                formatText(loadQuestions().get(optionOrder.get(3)), nativeLanguage));
    }

    /**
     * The first call opens a Realm instance and stores it in the realm field; later calls reuse it,
     * and onDestroy closes it. The results are live and belong to that instance.
     */
    public final RealmResults<VocabularyItem> loadQuestions() {

        Realm.init(this.getBaseContext());

        RealmConfiguration.Builder realmConfigBuilder = new RealmConfiguration.Builder();
        realmConfigBuilder.name("complete.realm");
        realmConfigBuilder.schemaVersion(2);
        realmConfigBuilder.modules(new BundledRealmModule());

        RealmConfiguration realmConfig = realmConfigBuilder.build();

        if (realm == null) realm = Realm.getInstance(realmConfig);

        realm.beginTransaction();
        RealmResults<VocabularyItem> phrases;
        // If the user has chosen to test the favorite phrases, we get them from the database
        if(category.equals("cat_voc_favorites")) {
            RealmQuery<VocabularyItem> query = realm.where(VocabularyItem.class);
            query.equalTo("vocIsFavorite", true);
            phrases = query.findAll();
        } else {
            RealmQuery<VocabularyItem> query = realm.where(VocabularyItem.class);
            query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
            phrases = query.findAll();
        }
        realm.commitTransaction();
        return phrases;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.answerOption1:
                selectOption(optionOne, optionTwo, optionThree, optionFour);
                break;

            case R.id.answerOption2:
                selectOption(optionTwo, optionOne, optionThree, optionFour);
                break;

            case R.id.answerOption3:
                selectOption(optionThree, optionTwo, optionOne, optionFour);
                break;

            case R.id.answerOption4:
                selectOption(optionFour, optionTwo, optionThree, optionOne);
                break;

            case R.id.nextQuestion:

                // questionCount is the size of the item list, so the whole category is asked once,
                // in shuffled order.
                if(currentQuestion == questionCount) {

                    // Record the answer for the finished test
                    if(answerIsNative) {
                        recordAnswer(currentQuestion);
                    } else {
                        recordAnswer(currentQuestion);
                    }

                    // Stop the sound playback while in the results view
                    if (soundPlayer != null) soundPlayer.stop();

                    // Fill the results into the list
                    testView.setVisibility(View.GONE);
                    resultsView.setVisibility(View.VISIBLE);
                    resultsAdapter = new ResultsAdapter(correctAnswers, foreignTexts, correctAnswerIds, this);

                    resultsList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    resultsList.setAdapter(resultsAdapter);

                    circleProgress.setMax(100);
                    // Integer percent, truncated. For example, 7 correct of 9 shows 77.
                    circleProgress.setProgress(correctCount*100/questionCount);

                    testComplete = true;

                    // The speed test keeps a level instead of a slot of the score line.
                    if (!storeOwnRecord()) {
                    // Check if user has gotten a medal in this category.
                    String oldPreferences = preferences.getScores(this, category);
                    StringTokenizer token = new StringTokenizer(oldPreferences, ",");
                    StringBuilder newPreferences = new StringBuilder();

                    // Get all the previous stored preferences into an array
                    int[] array = new int[5];
                    for (int i = 0; i < 5; i++) {
                        array[i] = Integer.parseInt(token.nextToken());
                    }
                    // The medal is derived from the previous best, not this run. For example, a
                    // stored best of 6 out of 8 gives 75, which is SILVER.
                    if(array[categoryIndex]*100/questionCount >= 100) {
                        medalLevel = "GOLD";
                    } else if (array[categoryIndex]*100/questionCount >= 75) {
                        medalLevel = "SILVER";
                    } else if (array[categoryIndex]*100/questionCount >= 50) {
                        medalLevel = "BRONZE";
                    } else medalLevel = "ZERO";

                    // If the current test score is higher than the score on file, replace it.
                    if (array[categoryIndex] < correctCount) {
                        for (int i = 0; i < 5; i++) {
                            if (i == categoryIndex) {
                                newPreferences.append(correctCount).append(",");
                            } else {
                                newPreferences.append(array[i]).append(",");
                            }
                        }
                        preferences.saveScores(this, category, newPreferences.toString());
                    }
                    }

                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.record_dialog);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    ImageView image = (ImageView) dialog.findViewById(R.id.imageRecord);
                    // Show a medal only when the new score beats the previously stored medal level.
                    switch(medalLevel) {
                        case "SILVER":
                            if(correctCount*100/questionCount >= 100) {
                                image.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            }
                            break;
                        case "BRONZE":
                            if(correctCount*100/questionCount >= 100) {
                                image.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            } else if(correctCount*100/questionCount >= 75) {
                                image.setImageResource(R.drawable.med_silver);
                                dialog.show();
                            }
                            break;
                        case "ZERO":
                            if(correctCount*100/questionCount >= 100) {
                                image.setImageResource(R.drawable.med_gold);
                                dialog.show();
                            } else if(correctCount*100/questionCount >= 75) {
                                image.setImageResource(R.drawable.med_silver);
                                dialog.show();
                            } else if(correctCount*100/questionCount >= 50) {
                                image.setImageResource(R.drawable.med_bronz);
                                dialog.show();
                            }
                            break;
                    }
                    // The dismiss is posted after 3000 ms even when the dialog was never shown.
                    new Handler().postDelayed(dismissTask(dialog), 3000);

                    // If the answer has been selected and the test is not finished, record the
                    // answer and load the next question.
                } else if (!selectedAnswer.equals("")){

                    // From now on, the play button plays the current question instead of the first
                    // entry.
                    answerSelected = true;

                    // Stop the sound playback
                    if (soundPlayer != null) soundPlayer.stop();

                    if (optionOne != null) { // the write test has no options
                    optionOne.setBackgroundResource(R.drawable.theme_all_button_border);
                    optionTwo.setBackgroundResource(R.drawable.theme_all_button_border);
                    optionThree.setBackgroundResource(R.drawable.theme_all_button_border);
                    optionFour.setBackgroundResource(R.drawable.theme_all_button_border);
                    }

                    if(answerIsNative) {
                        recordAnswer(currentQuestion);
                    } else {
                        recordAnswer(currentQuestion);
                    }
                    // Prepares the options for the next question before currentQuestion advances.
                    // See shuffleOptions for the index convention.
                    shuffleOptions(currentQuestion);
                    // Clearing the selection makes the next Next tap require a new pick.
                    selectedAnswer = "";
                    currentQuestion++;
                    answerIsNative = true;

                    // If the user tries to continue without selecting any answer, show a message
                } else {
                    // The index selects the message in the user's language from
                    // noAnswerSelectedText. It defaults to 0 when it was never saved.
                    SharedPreferences preferences = context.getSharedPreferences("DORBENO_APP",
                            Context.MODE_PRIVATE);
                    int languageCodeIndex = preferences.getInt("LANGUAGE_CODE_INDEX", 0);

                    Toast toast = Toast.makeText(this,
                            context.getResources().getStringArray(R.array.noAnswerSelectedText)[languageCodeIndex],
                            Toast.LENGTH_LONG);
                    toast.show();
                }
                break;

            case R.id.playButton:
                // Before the first Next, currentQuestion is 1, so both branches address
                // questionOrder index 0. Passing currentQuestion lets repeated taps on the same
                // question toggle the playback speed.
                if(answerSelected) {
                    playSound(loadQuestions().get(questionOrder.get(currentQuestion-1)).getSoundId(),
                            currentQuestion);
                } else {
                    playSound(loadQuestions().get(questionOrder.get(0)).getSoundId(), currentQuestion);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layoutId);

        // Get the view resources from the layout
        optionOne = (TextView)findViewById(R.id.answerOption1);
        optionTwo = (TextView)findViewById(R.id.answerOption2);
        optionThree = (TextView)findViewById(R.id.answerOption3);
        optionFour = (TextView)findViewById(R.id.answerOption4);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
        testView = (ScrollView) findViewById(R.id.testView);
        resultsView = (RelativeLayout) findViewById(R.id.resultsView);
        resultsList = (RecyclerView) findViewById(R.id.rv);
        circleProgress = (CircleProgress) findViewById(R.id.circle_progress);
        nextButton = (TextView) findViewById(R.id.nextQuestion);
        testFinishedText = (TextView) findViewById(R.id.testFinished);
        wrongAnswersText = (TextView) findViewById(R.id.wrongAnswersText);
        frameLayout = (RelativeLayout) findViewById(R.id.frameLayout);
        playButton = (ImageView) findViewById(R.id.playButton);

        // Prepare Action Bar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get the data and language preferences, the list of questions and shuffle it
        textFormatter = new TextFormatter();
        preferences = new PreferenceStore();
        category = preferences.getString(this.getBaseContext(),"VCB_CATEGORY");
        nativeLanguage = preferences.getString(context, "NATIVE_LANGUAGE");
        foreignLanguage = preferences.getString(context, "FOREIGN_LANGUAGE");
        // Opening the items here also sets the realm field that onDestroy closes.
        questionCount = loadQuestions().size();
        java.util.List<Integer> tempList = new ArrayList<>(questionCount);
        for (int i = 0; i < questionCount; i++) {
            tempList.add(i);
        }
        // questionOrder holds positions into the loadQuestions() results. It relies on each call
        // returning the same items in the same order.
        Collections.shuffle(tempList);
        questionOrder = tempList;
        // With no items (no favourites yet) there is nothing to ask, and the screen closes.
        if (questionCount > 0) shuffleOptions(0); else finish();

        // Set values to the progress bar
        progressBar.setMax(questionCount);
        progressBar.setSecondaryProgress(correctCount);
        progressBar.setProgress(0);

        // Set the selected frame background
        int id = this.getResources().getIdentifier(frameImageNames[preferences.getFrameIndex(context)],
                "drawable", this.getPackageName());
        frameLayout.setBackgroundResource(id);

        LabelStore labelAdapter = new LabelStore();
        // Set labels
        getSupportActionBar().setTitle(labelAdapter.getTitle(context));
        nextButton.setText((labelAdapter.getNextButtonLabel(context)));
        testFinishedText.setText(labelAdapter.getTestFinishedLabel(context));
        wrongAnswersText.setText(labelAdapter.getWrongAnswersLabel(context));

        // Initialize the banner and interstitial ads, if in the free version
        if(!preferences.isProVersion(context)) {

            SharedPreferences options = context.getSharedPreferences("DORBENO_APP", MODE_PRIVATE);
            String consentStatus = options.getString("CONSENT_STATUS", "NULL");

            // Any consent value other than NON_PERSONALIZED, including the "NULL" default, takes
            // the personalized-request branch.
            if(consentStatus.equals("NON_PERSONALIZED")) {
                // Request non-personalized ads.
                Bundle extras = new Bundle();
                // The "npa" = "1" extra passed through AdMobAdapter asks AdMob for
                // non-personalized ads.
                extras.putString("npa", "1");

                // Initialize banner ad view.
                adView.loadAd(ValueFormatter.buildAdRequestWithExtras(AdMobAdapter.class, extras));

                // interstitialAd is created only for non-premium users. onPause relies on the same
                // isProVersion check before touching it.
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(adUnitId));
                interstitialAd.loadAd(ValueFormatter.buildAdRequestWithExtras(AdMobAdapter.class, extras));

            } else {
                // Request an ad.
                adView.loadAd(ValueFormatter.buildAdRequest());

                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(adUnitId));
                interstitialAd.loadAd(ValueFormatter.buildAdRequest());
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tests_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if (soundPlayer != null) soundPlayer.release();
        if (testComplete && resultsAdapter.player != null) resultsAdapter.player.release();
        if (!preferences.isProVersion(context)) {
            if (adView != null) {
                adView.destroy();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menuVocFrame:
                // Show frames menu
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.frame_dialog);

                ImageView dialogFrameImage = (ImageView) dialog.findViewById(R.id.dialogFrameImage);
                ImageView dialogBack = (ImageView) dialog.findViewById(R.id.dialogFrameBack);
                ImageView dialogNext = (ImageView) dialog.findViewById(R.id.dialogFrameNext);
                ImageView dialogSelectFrame = (ImageView) dialog.findViewById(R.id.dialogSelectFrame);
                ImageView dialogCloseFrame = (ImageView) dialog.findViewById(R.id.dialogCloseFrame);

                // Starts the dialog at the currently saved frame. The click listeners receive this
                // activity, and frameIndex is public so that they can share it.
                frameIndex = preferences.getFrameIndex(context);

                dialogFrameImage.setImageResource(this.getResources().getIdentifier(
                        frameImageNames[frameIndex], "drawable", this.getPackageName()));

                dialog.show();

                dialogSelectFrame.setOnClickListener(new ListenSoundClickListener(this, dialog));
                dialogBack.setOnClickListener(new ListenPrevClickListener(this, dialogFrameImage));
                dialogNext.setOnClickListener(new NextFrameClickListener(this, dialogFrameImage));
                dialogCloseFrame.setOnClickListener(new CloseFrameClickListener(this, dialog));
                setFrameListeners(dialog, dialogFrameImage);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first argument is highlighted and its text becomes the answer. The other three are reset
     * to the plain border regardless of order.
     */
    public void selectOption(TextView selectedOption, TextView option1, TextView option2,
                             TextView option3) {

        //When selecting an option for the answer, change the background
        selectedOption.setBackgroundResource(R.drawable.theme_all_button_selected_border);
        option1.setBackgroundResource(R.drawable.theme_all_button_border);
        option2.setBackgroundResource(R.drawable.theme_all_button_border);
        option3.setBackgroundResource(R.drawable.theme_all_button_border);
        selectedAnswer = selectedOption.getText().toString();

    }

    /** The medal dialog's delayed dismiss; each test has its own. */
    public Runnable dismissTask(Dialog dialog) {
        return new DismissListenDialog(this, dialog);
    }

    /** The other tests put their own listeners on the frame dialog's buttons. */
    public void setFrameListeners(Dialog dialog, ImageView dialogFrameImage) {
    }

    /** Returns true where a test stores its record itself (the speed test's level). */
    public boolean storeOwnRecord() {
        return false;
    }

    /** The factory that hands the opened asset to the player; the write and mixed tests use their own. */
    public DataSource.Factory sourceFactory(AssetDataSource dataSource, DataSource.Factory factory) {
        return factory;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!preferences.isProVersion(context)) {
            if (adView != null) {
                adView.pause();
            }
        }
        // Stop the sound playback when the activity is inactive
        if (soundPlayer != null) soundPlayer.stop();

        // resultsAdapter is only created when the test finishes, so it is read only after
        // testComplete is set.
        if(testComplete) {
            // Stop the sound playback if in the results view
            if (resultsAdapter.player != null) resultsAdapter.player.stop();
        }

        // The interstitial is shown only when the activity is finishing, not on every pause, and
        // only if its load has reported ready.
        if (this.isFinishing()) {
            // Show the ad when leaving the activity.
            if(!preferences.isProVersion(context)) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!preferences.isProVersion(context)) {
            if (adView != null) {
                adView.resume();
            }
        }
    }
}
