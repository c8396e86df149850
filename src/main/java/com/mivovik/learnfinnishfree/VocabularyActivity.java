package com.mivovik.learnfinnishfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.InterstitialAd;
import app.common.prefs.editor.ValueFormatter;
import app.dorbeno.ui.adapter.VocabularyAdapter;
import dorbeno.ui.ScrollToCurrentTask;
import app.dorbeno.core.util.PreferenceStore;
import app.dorbeno.core.util.TextFormatter;
import com.dorbeno.app.model.VocabularyItem;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mivovik.learnfinnishfree.RealmObjects.BundledRealmModule;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;

import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.Case;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

/*
Activity displays a category of vocabulary words as a list or one word at a time.
 */

public class VocabularyActivity extends AppCompatActivity {

    public Context activityContext = this;            // activity Context so that it is accessible by the onClickListener
    // interface
    public PreferenceStore preferenceStore;        // SharedPreference storage for saving/retrieving shared preferences
    public RecyclerView recyclerView;                // RecyclerView to display list of vocabulary items
    public TextFormatter textFormatter = new TextFormatter();    // Formats the word text for a language
    public Toolbar toolbar;                        // Android Toolbar class
    public ImageView wordBackButton, wordNextButton;            // Back and next navigation for viewing vocabulary word by word
    public VocabularyAdapter adapter;                    // Adapter for the RecyclerView list
    public RelativeLayout imageLayout;                // ImageLayout including image, word text views
    public TextView nativeWordView, foreignWordView;                // Textviews that display vocabulary word
    public ImageView playSoundButton;                // Play sound button to play vocabulary word sound
    public SimpleExoPlayer audioPlayer; // Audio file player
    public int currentIndex = 0;                // Index of the current position in RecyclerView
    public boolean listVisible = false;                // Flag for whether the RecyclerView is displayed
    public int lastPlayedIndex = -1;                    // Index of the last played item
    public Boolean normalSpeed = true;                // Flag for whether the word is played at normal speed
    public MenuItem autoPlayMenuItem;                // Menu item for Auto Play button
    public Realm realm;                        // Realm instance - closed in onDestroy()
    public InterstitialAd interstitialAd;
    public RelativeLayout swipeLayout;
    public ImageView shareButton;
    public ImageView favoriteImage;
    public AdView adView;                            // AdView instance - to be paused when App is paused


    public String[] backgroundNames = {"imageframe0", "imageframe1", "imageframe2",        // Array with backgrounds names
            "imageframe3", "imageframe4", "imageframe5"};


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vocabulary);   // Inflate the layout from XML

        preferenceStore = new PreferenceStore();

        // Connect all inflated views to objects
        recyclerView = findViewById(R.id.rv);
        wordBackButton = findViewById(R.id.wordBack);
        wordNextButton = findViewById(R.id.wordNext);
        imageLayout = findViewById(R.id.imageView);
        nativeWordView = findViewById(R.id.nativeWord);
        foreignWordView = findViewById(R.id.foreignWord);
        toolbar = findViewById(R.id.toolbar);
        playSoundButton = findViewById(R.id.playSound);
        adView = findViewById(R.id.adView);
        favoriteImage = findViewById(R.id.favoriteImage);
        swipeLayout = findViewById(R.id.swipeLayout);
        shareButton = findViewById(R.id.shareButton);

        // Load ads unless they are disabled; use non-personalized ads if the user chose them
        if (!preferenceStore.isProVersion(activityContext)) {
            // The consent value defaults to "NULL" when unset, which selects personalized
            // requests. Only "NON_PERSONALIZED" adds the npa=1 extra to both the banner and
            // interstitial requests.
            if (activityContext.getSharedPreferences("DORBENO_APP", 0).getString("CONSENT_STATUS", "NULL").equals("NON_PERSONALIZED")) {
                Bundle extras = ValueFormatter.bundleOf("npa", "1");
                AdRequest adRequest = ValueFormatter.buildAdRequestWithExtras(AdMobAdapter.class, extras);
                // The banner and the interstitial are both built only when the app is not ad-free.
                // The pause, resume and finish code checks the same flag before using them.
                adView.loadAd(adRequest);
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.vocabulary_int));
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                interstitialAd.loadAd(requestBuilder.build());
            } else {
                AdRequest adRequest = ValueFormatter.buildAdRequest();
                adView.loadAd(adRequest);
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.vocabulary_int));
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }

        // Receive the Vocabulary category name to use as Activity Title
        String catTitle = preferenceStore.getString(activityContext, "VOCABULARY_CATEGORY");

        setSupportActionBar(toolbar);     // Set toolbar for the Activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);   // Enable Home button
        getSupportActionBar().setTitle(catTitle);

        // Initialize the audio player, set listener for keeping track of player state to control
        // word positions in a list and other UI elements (e.g. Auto Play icon update)
        audioPlayer = new SimpleExoPlayer.Builder(activityContext)
                .setTrackSelector(new DefaultTrackSelector(activityContext)).setLoadControl(new DefaultLoadControl()).build();
        audioPlayer.addListener(new PlayerStateListener());

        // Initialize Adapter, set vocabulary category data (Realm list of vocabulary items)
        adapter = new VocabularyAdapter(loadVocabulary(), audioPlayer, this, realm, new VocabularyAdapter.StopAutoPlayListener() {
            @Override
            public void onStopAutoPlay() {
                setAutoPlay(false);
            }
        });

        recyclerView.setLayoutManager((new LinearLayoutManager(getBaseContext())));

        // Connect RecyclerView and Adapter
        recyclerView.setAdapter(adapter);

        // Set a listener to handle "Go back" button action, plays a sound if new position is not out
        // of vocabulary index bounds
        wordBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The following line checks that index is not out of the vocabulary index bounds
                if (currentIndex > 0) {
                    if (adapter.autoPlay) {
                        setAutoPlay(false);
                    }
                    showWord(--currentIndex);    // Display new index (position)
                    // Play the sound of the word at the new position
                    playSound(loadVocabulary().get(currentIndex).getSoundName(), currentIndex);
                }
            }
        });

        // Set a listener to handle "Go Forward" button action, plays a sound if new position is not
        // out of vocabulary index bounds
        wordNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The following line checks that index is not out of the vocabulary index bounds
                if (currentIndex < loadVocabulary().size() - 1) {
                    if (adapter.autoPlay) {
                        setAutoPlay(false);
                    }
                    showWord(++currentIndex);    // Display new index (position)
                    // Play the sound of the word at the new position
                    playSound(loadVocabulary().get(currentIndex).getSoundName(), currentIndex);
                }
            }
        });

        // Set a listener to handle playing a sound for the current word position in a vocabulary
        playSoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty category has no word at currentIndex to play.
                if (adapter.words.size() > 0) {
                    if (adapter.autoPlay) {
                        setAutoPlay(false);
                    }
                    playSound(loadVocabulary().get(currentIndex).getSoundName(), currentIndex);
                }
            }
        });

        // showWord() indexes into the word list, so an empty category clears the views instead.
        if (loadVocabulary().size() > 0) {
            showWord(currentIndex);     // Set the vocabulary word to display for the current position
        } else {
            clearWords();
        }

        // The stored background index selects a name from backgroundNames, which gives 6 valid
        // values, 0 to 5.
        int drawable = getResources().getIdentifier(backgroundNames[preferenceStore.getFrameIndex(activityContext)], "drawable", getPackageName());
        foreignWordView.setBackgroundResource(drawable);

        final GestureDetector gestureDetector = new GestureDetector(new SwipeGestureListener());

        foreignWordView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every touch, so the gesture detector receives the full
                // event sequence it needs to recognize a fling.
                return true;
            }
        });

        swipeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the favorites category, clearing the favorite flag drops the word from the
                // live result set, so the index is stepped back and the word at the new index is
                // shown.
                if (preferenceStore.getString(getBaseContext(), "VCB_CATEGORY").equals("cat_voc_favorites")) {
                    if (adapter.words.size() > 0) {
                        realm.beginTransaction();
                        adapter.words.get(currentIndex).setFavorite(!adapter.words.get(currentIndex).isFavorite());
                        realm.commitTransaction();
                        // The size check comes after the commit, so it sees the list without the
                        // removed word; with one word left, the list is now empty and the views
                        // are cleared.
                        if (currentIndex == 0 && adapter.words.size() == 0) {
                            clearWords();
                        } else {
                            if (currentIndex == 0) {
                                showWord(currentIndex);
                            } else {
                                // Stepping back by one keeps the index inside the shorter list.
                                // For example, with 3 favorites at index 2, removing one leaves 2
                                // words, and index 1 is the last valid position.
                                currentIndex--;
                                showWord(currentIndex);
                            }
                        }
                    } else {
                        clearWords();
                    }
                } else {
                    // Outside favorites the word stays in the list, so only the heart icon is
                    // swapped to match the new state inside the same write.
                    realm.beginTransaction();
                    adapter.words.get(currentIndex).setFavorite(!adapter.words.get(currentIndex).isFavorite());
                    if (adapter.words.get(currentIndex).isFavorite()) {
                        favoriteImage.setImageResource(R.drawable.theme_all_favorite_red);
                    } else {
                        favoriteImage.setImageResource(R.drawable.theme_all_favorite_black);
                    }
                    realm.commitTransaction();
                }
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.autoPlay) {
                    setAutoPlay(false);
                }
                String shareText = foreignWordView.getText().toString() + "\n" + nativeWordView.getText().toString();

                // Share the current word pair as plain text

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");

                activityContext.startActivity(sendIntent);
            }
        });
    }

    /**
     * The first call opens the Realm instance in the realm field; later calls reuse it, and
     * onDestroy() closes it. The category filter is read on each call, so callers that
     * compare sizes or indexes see the current result set.
     */
    public final RealmResults<VocabularyItem> loadVocabulary() {
        RealmResults<VocabularyItem> currentVocabulary;
        //Set up realm
        String category = getBaseContext().getSharedPreferences("DORBENO_APP", 0).getString("VCB_CATEGORY", "phrs_greetings");
        Realm.init(getBaseContext());

        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        configBuilder.name("complete.realm");
        configBuilder.schemaVersion(2);
        configBuilder.modules(new BundledRealmModule());
        RealmConfiguration config = configBuilder.build();

        // The realm field must be assigned before the adapter is built, because the adapter
        // receives this field right after loadVocabulary() returns.
        if (realm == null) realm = Realm.getInstance(config);

        realm.beginTransaction();

        // The favorites category queries by the favorite flag instead of by category name, so
        // un-favoriting a word removes it from this result set.
        if (category.equals("cat_voc_favorites")) {
            RealmQuery<VocabularyItem> query = realm.where(VocabularyItem.class);
            query.equalTo("vocIsFavorite", true);
            currentVocabulary = query.findAll();
        } else {
            RealmQuery<VocabularyItem> query = realm.where(VocabularyItem.class);
            query.equalTo("vocabularyCategory", category, Case.SENSITIVE);
            currentVocabulary = query.findAll();
        }

        realm.commitTransaction();
        return currentVocabulary;
    }

    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts only if it moves more than 120 px horizontally and faster than 200
            // px/s. A right-to-left fling moves to the next word.
            if ((e1.getX() - e2.getX() > 120) && Math.abs(velocityX) > 200) {
                if (currentIndex < loadVocabulary().size() - 1) {
                    if (adapter.autoPlay) {
                        setAutoPlay(false);
                    }
                    showWord(++currentIndex);    // Display new index (position)
                    // Play the sound of the word at the new position
                    playSound(loadVocabulary().get(currentIndex).getSoundName(), currentIndex);
                }

                return false; // Right to left
            } else if ((e2.getX() - e1.getX() > 120) && Math.abs(velocityX) > 200) {
                // A left-to-right fling stops auto play even on the first word, where the index
                // does not change.
                if (adapter.autoPlay) {
                    setAutoPlay(false);
                }

                if (currentIndex > 0) {
                    showWord(--currentIndex);    // Display new index (position)
                    // Play the sound of the word at the new position
                    playSound(loadVocabulary().get(currentIndex).getSoundName(), currentIndex);
                }
                return false; // Left to right
            }
            return false;
        }

    }

    // Method for playing a sound from the assets by file name; index is the position in the vocabulary list
    public final void playSound(String fileName, int index) {

        // Stop the player in case it is playing an old sound file
        if (audioPlayer != null) {
            // Stopping first keeps an earlier sound from overlapping the new one.
            audioPlayer.stop();
        }

        float playBackSpeed = 1f;     // default normal speed

        //if the sound is played the second time - it is played slow (0.6x)
        if (index == lastPlayedIndex && normalSpeed) {
            normalSpeed = false;
            playBackSpeed = 0.6f;
        } else {
            normalSpeed = true;
        }

        lastPlayedIndex = index;


        Uri sound = Uri.parse("asset:///sound/" + fileName + ".mp3");

        DataSpec dataSpec = new DataSpec(sound);

        AssetDataSource assetDataSource = new AssetDataSource(activityContext);

        // If the asset cannot be opened, the error is only printed and the media source is still
        // built and played.
        try {
            assetDataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException openError) {
            openError.printStackTrace();
        }

        DataSource.Factory dataSourceFactory =
                new DataSource.Factory() {
                    @Override
                    public DataSource createDataSource() {
                        return assetDataSource;
                    }
                };
        MediaSource audioMediaSource =
                new ProgressiveMediaSource.Factory(
                        dataSourceFactory,
                        new DefaultExtractorsFactory())
                        .createMediaSource(MediaItem.fromUri(assetDataSource.getUri()));


        audioPlayer.setMediaSource(audioMediaSource);
        audioPlayer.prepare();
        // Apply the playback speed for this word
        audioPlayer.setPlaybackParameters(new PlaybackParameters(playBackSpeed));

        audioPlayer.setPlayWhenReady(true);  // Plays audio stream

    }

    public class PlayerStateListener implements Player.Listener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Called on playback state changes; advances "Auto Play" when playback ends (state 4)

            // Handle States for "Auto Play" by autoplay variable and boolean listVisible flag
            if (adapter.autoPlay) {

                if (listVisible) { // if the list is visible
                    // State 4 is the end of playback. Only this state moves auto play forward, so
                    // other state changes while a word is playing are ignored.
                    if (playbackState == Player.STATE_ENDED) {
                        // playPosition equal to the list size means the last item has finished, so
                        // auto play stops instead of scrolling past the end.
                        if (adapter.playPosition < loadVocabulary().size()) {
                            recyclerView.smoothScrollToPosition(adapter.playPosition);
                            // The delay gives the smooth scroll time to reach the item before
                            // ScrollToCurrentTask runs.
                            new Handler().postDelayed(new ScrollToCurrentTask(VocabularyActivity.this), 1000);
                        } else if (adapter.playPosition == loadVocabulary().size()) {
                            setAutoPlay(false);
                        }
                    }
                } else {         // If the word layout is visible
                    // Move to the next word and play its file
                    if (playbackState == Player.STATE_ENDED && currentIndex < loadVocabulary().size() - 1) {
                        showWord(++currentIndex);
                        playSound(loadVocabulary().get(currentIndex).getSoundName(), currentIndex);
                    } else if (playbackState == Player.STATE_ENDED && currentIndex == loadVocabulary().size() - 1) {
                        setAutoPlay(false);
                    }
                }
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onTracksChanged(Tracks tracks) {

        }
    }


    // Shows the word at the given position in the native and foreign language and its favorite state
    public final void showWord(int index) {
        String nativeLanguage = preferenceStore.getString(activityContext, "NATIVE_LANGUAGE");
        String foreignLanguage = preferenceStore.getString(activityContext, "FOREIGN_LANGUAGE");

        nativeWordView.setText(textFormatter.formatText(adapter.words.get(index), nativeLanguage));
        foreignWordView.setText(textFormatter.formatText(adapter.words.get(index), foreignLanguage));

        if (adapter.words.get(index).isFavorite())
            favoriteImage.setImageResource(R.drawable.theme_all_favorite_red);
        else
            favoriteImage.setImageResource(R.drawable.theme_all_favorite_black);
    }

    // Clears both word text views
    public void clearWords() {
        nativeWordView.setText("");
        foreignWordView.setText("");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate a menu with layout defined in XML
        getMenuInflater().inflate(R.menu.vocabulary_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menuSearch);
        autoPlayMenuItem = menu.findItem(R.id.autoPlay);
        SearchView searchView = (SearchView) menuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                setAutoPlay(false);
                Intent intent = new Intent(VocabularyActivity.this, VocabularySearchActivity.class);
                intent.putExtra("SearchQuery", query);
                startActivity(intent);
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    // Listen for clicks on Menu items, start auto play in WordMode and RecyclerMode
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            // Auto Play with scrolling in the RecyclerView to the current word/sound that is playing
            case R.id.autoPlay:

                if (listVisible) { // if the list is visible, autoplay will scroll in the list
                    if (adapter.autoPlay) {  // check if autoPlay mode is active
                        setAutoPlay(false);
                    } else {        // start autoPlay mode
                        // In list mode, auto play starts only while playPosition still points
                        // inside the list; otherwise the icon is reset.
                        if (adapter.playPosition < loadVocabulary().size()) {
                            setAutoPlay(true);
                            recyclerView.smoothScrollToPosition(adapter.playPosition);
                            new Handler().postDelayed(new ScrollToCurrentTask(VocabularyActivity.this), 1000);
                        } else {
                            setAutoPlay(false);
                        }
                    }
                } else {         // If the word layout is visible, autoplay moves on to the next word
                    if (adapter.autoPlay) {  // check if autoPlay mode is active
                        setAutoPlay(false);
                    } else {        // start autoPlay mode
                        // Auto play does not start on the last word, because there would be no
                        // next word to move to after it finishes.
                        if (currentIndex < loadVocabulary().size() - 1) {
                            setAutoPlay(true);
                            playSound(loadVocabulary().get(currentIndex).getSoundName(), currentIndex);
                            // The player state listener will take care of "Auto Play"
                        }
                    }
                }

                break;

            // Toggles the layout to show word layout or RecyclerView layout
            case R.id.menuVocList:
                if (adapter.autoPlay) {  // check if autoPlay mode is active
                    setAutoPlay(false);
                }
                if (listVisible) {                  // Switch to word mode
                    imageLayout.setVisibility(View.VISIBLE);    // Show word layout
                    recyclerView.setVisibility(View.INVISIBLE);   // Hide list mode
                    // The list may have shrunk while list mode was shown, for example after
                    // favorites were removed. The index is clamped to the last item before it is
                    // shown.
                    if (adapter.words.size() == 0) {
                        clearWords();
                    } else if (currentIndex > adapter.words.size() - 1) {
                        currentIndex = adapter.words.size() - 1;
                        showWord(currentIndex);
                    } else {
                        showWord(currentIndex);
                    }
                    listVisible = false;        // View mode is now word mode

                } else {                             // Switch to list mode
                    imageLayout.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    listVisible = true;         // View mode is now list mode
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Any change of auto play stops the current sound, so turning it on does not overlap a sound
     * already playing. The icon shows the action a tap would take next.
     */
    public void setAutoPlay(boolean status) {
        adapter.autoPlay = status;

        if (audioPlayer != null) {
            audioPlayer.stop();
        }

        if (status == false) {
            // autoPlayMenuItem is set only in onCreateOptionsMenu, so this line expects the menu
            // to be created before auto play is changed.
            autoPlayMenuItem.setIcon(R.drawable.theme_all_auto_play);
        } else {
            autoPlayMenuItem.setIcon(R.drawable.theme_all_stop_auto_play);
        }
    }

    // Stop playback and auto play when the activity is paused
    @Override
    public void onPause() {
        super.onPause();

        if (!preferenceStore.isProVersion(activityContext)) {
            if (adView != null) {
                adView.pause();
            }
        }
        // Auto play is switched off directly, without setAutoPlay(), so the icon is left as it is.
        // onResume() resets the icon instead.
        if (adapter.autoPlay == true) {
            adapter.autoPlay = false;
        }

        if (audioPlayer != null) {
            audioPlayer.stop();
        }

        // The interstitial is shown only when the activity is finishing and the ad has loaded, not
        // on every pause.
        if (isFinishing()) {

            if (!preferenceStore.isProVersion(activityContext)) {

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }

    }

    // Close Realm and release the player and the ad view when the activity is destroyed
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if (audioPlayer != null) {
            audioPlayer.release();
        }

        if (!preferenceStore.isProVersion(activityContext)) {
            if (adView != null) {
                adView.destroy();
            }
        }
    }

    // If re-entering activity, the text size may have changed.
    // Update the text size
    @Override
    public void onResume() {
        super.onResume();

        if (autoPlayMenuItem != null) {
            // Auto play is off after a pause, so the icon goes back to the play state.
            autoPlayMenuItem.setIcon(R.drawable.theme_all_auto_play);
        }

        int stored = getSharedPreferences("DORBENO_APP", 0).getInt("TEXT_SIZE", 20);

        // A stored size of 0 falls back to the default of 20.
        if (stored == 0) {
            SimpleTextView.setGlobalSize(20f);
        } else {
            SimpleTextView.setGlobalSize(getSharedPreferences("DORBENO_APP", 0).getInt("TEXT_SIZE", 20));
        }

        if (!preferenceStore.isProVersion(activityContext)) {
            if (adView != null) {
                adView.resume();
            }
        }

    }

}
