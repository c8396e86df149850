/*
 * List adapter for phrase rows showing native and foreign text, a favorite heart and a share
 * button, which also holds the playback and selection state shared by every row listener.
 * onBindViewHolder builds a new set of listeners per row, each holding the adapter, the holder and
 * the phrase, and they read and write lastSoundPosition, normalSpeed, selectedPosition, isPlaying
 * and clickCount directly. Sound goes through the static playSound, which drives the one player
 * passed in. A change to the Realm results redraws every row through onChange.
 */
package app.dorbeno.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import app.dorbeno.core.model.ManagedObject;
import app.dorbeno.core.util.PreferenceStore;
import app.dorbeno.core.util.TextFormatter;
import com.mivovik.learnfinnishfree.R;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;

public class PhraseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RealmChangeListener<RealmResults<ManagedObject>> {

    // Store
    public RealmResults<ManagedObject> phrases;
    /**
     * Realm whose transactions FavoriteClickListener opens to change the favorite flag.
     */
    public Realm realm;
    public Context context;
    /**
     * One player shared by all rows; playSound stops it before loading a new sound, so only one
     * phrase plays at a time.
     */
    public SimpleExoPlayer player;

    // Listener
    public interface OnResetListener {
        /**
         * Called by the native, foreign and share listeners right after they clear isPlaying.
         */
        void onReset();
    }
    public OnResetListener resetListener;

    // Statuses
    public int lastSoundPosition = -1;
    /**
     * Row whose foreign text was last revealed while foreign text is hidden; -1 until a row has
     * been picked.
     */
    public int selectedPosition = -1;
    /**
     * True when the last sound played at normal speed, so a repeat tap on the same row plays at
     * 0.6.
     */
    public Boolean normalSpeed = true;
    public Boolean isPlaying = false;
    /**
     * Set to the tapped position by the native and foreign listeners and incremented by the row
     * listener.
     */
    public int clickCount = 0;

    public PhraseAdapter(RealmResults<ManagedObject> phrases, SimpleExoPlayer player, Context context, Realm realm, OnResetListener resetListener) {
        this.phrases = phrases;
        this.context = context;
        this.realm = realm;
        this.player = player;
        this.resetListener = resetListener;
        // Registers for change callbacks that arrive in onChange.
        this.phrases.addChangeListener(this);
    }

    /**
     * Holder caching the views of one phrase row; its own onClick is empty, and taps go to the
     * listeners set at bind time.
     */
    public class PhraseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleTextView nativeText;
        public SimpleTextView foreignText;
        public ImageView favoriteImage;
        public LinearLayout textLayout;
        public LinearLayout phraseSecondLayout;
        public ImageView shareButton;

        /**
         * The long-click listener argument is not used; onCreateViewHolder passes null.
         */
        public PhraseHolder(View itemView, ForeignTextLongClickListener foreignTextLongClickListener) {
            super(itemView);
            nativeText = (SimpleTextView) itemView.findViewById(R.id.nativeTextView);
            foreignText = (SimpleTextView) itemView.findViewById(R.id.foreignTextView);
            favoriteImage = (ImageView) itemView.findViewById(R.id.favoriteImage);
            textLayout = (LinearLayout) itemView.findViewById(R.id.textLayout);
            phraseSecondLayout = (LinearLayout) itemView.findViewById(R.id.phraseSecondLayout);
            shareButton = (ImageView) itemView.findViewById(R.id.shareButton);
        }

        @Override
        public void onClick(View view) {

        }
    }

    //region Plumbing
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PhraseHolder phraseHolder = (PhraseHolder) holder;
        ManagedObject phrase = phrases.get(position);

        TextFormatter translator = new TextFormatter();

        // Store
        PreferenceStore settings = new PreferenceStore();
        // Both codes are read on every bind, and all listeners of this row keep these codes until
        // the row is bound again.
        String nativeLanguage = settings.getString(context, "NATIVE_LANGUAGE");
        String foreignLanguage = settings.getString(context, "FOREIGN_LANGUAGE");

        // Text
        phraseHolder.nativeText.setText(translator.formatText(phrase, nativeLanguage));
        // With foreign text hidden every bind blanks it; a click listener then reveals it for one
        // row, and its notifyItemChanged on the previous row blanks that row again through this
        // branch.
        if (settings.isForeignTextHidden(context))
            phraseHolder.foreignText.setText(""); // sets the foreign text view to blank to begin with
        else
            phraseHolder.foreignText.setText(translator.formatText(phrase, foreignLanguage));

        // Favorite image
        if(phrase.getFavorite())
            phraseHolder.favoriteImage.setImageResource(R.drawable.theme_all_favorite_red);
        else
            phraseHolder.favoriteImage.setImageResource(R.drawable.theme_all_favorite_black);

        // Long clicks
        phraseHolder.nativeText.setOnLongClickListener(new ForeignTextLongClickListener(this, translator, phrase, foreignLanguage));
        // Both long-click listeners receive the foreign language, so a long press on either text
        // copies the foreign text.
        phraseHolder.foreignText.setOnLongClickListener(new ForeignViewLongClickListener(this, translator, phrase, foreignLanguage));

        // this handles clicks on the native text view
        phraseHolder.nativeText.setOnClickListener(new PhraseNativeClickListener(this, phraseHolder, phrase, settings, translator, foreignLanguage));

        // this is for the foreign text view
        phraseHolder.foreignText.setOnClickListener(new PhraseForeignClickListener(this, phraseHolder, phrase, settings, translator, foreignLanguage));

        // Share listener
        phraseHolder.shareButton.setOnClickListener(new PhraseShareListener(this, settings, phraseHolder, translator, phrase, foreignLanguage, nativeLanguage));

        // Favorite listener
        phraseHolder.favoriteImage.setOnClickListener(new FavoriteClickListener(this, phrase, phraseHolder));

        // Row click listner
        phraseHolder.itemView.setOnClickListener(new PhraseRowClickListener(this, phrase, phraseHolder, settings, translator, foreignLanguage));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View phraseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_phrase, parent, false);
        return new PhraseHolder(phraseView, null);
    }

    @Override
    public int getItemCount() {
        return phrases.size();
    }
    //endregion

    public static void playSound(PhraseAdapter adapter, String soundCode, int position) {

        // Stop the player if there is one
        if (adapter.player != null) {
            adapter.player.stop();
        }

        float speed = 0;

        // Traced for taps on rows 4, 4, 4, 7: the first tap on 4 differs from the last position
        // (-1), giving speed 1 and normalSpeed true; the second gives 0.6 and false; the third
        // gives 1 and true; the tap on 7 starts again at 1.
        if(position != adapter.lastSoundPosition) {
            adapter.normalSpeed = true;
            speed = 1f;
        }

        else if(position==adapter.lastSoundPosition && adapter.normalSpeed) {
            adapter.normalSpeed = false;
            speed = 0.6f;
        }

        else {
            speed = 1f;
            adapter.normalSpeed = true; // reset
        }

        // Stored so the next call can tell a repeat tap on the same row.
        adapter.lastSoundPosition = position;

        DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + soundCode + ".mp3"));
        AssetDataSource assetDataSource = new AssetDataSource(adapter.context);
        try {
            // The source is opened here and handed to SoundSourceProvider, whose factory returns
            // this same opened instance to the media source.
            assetDataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
        }

        SoundSourceProvider soundSourceProvider = new SoundSourceProvider(adapter, assetDataSource);
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(soundSourceProvider, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(assetDataSource.getUri()));
        adapter.player.setMediaSource(mediaSource);
        adapter.player.prepare();
        // The speed is set after prepare and before playWhenReady; 1 is normal speed and 0.6 is
        // sixty percent of it.
        PlaybackParameters playbackParams = new PlaybackParameters(speed);
        adapter.player.setPlaybackParameters(playbackParams);
        adapter.player.setPlayWhenReady(true); // start playback
    }

    // called when the phrase results change
    @Override
    public void onChange(RealmResults<ManagedObject> results) {
        // Redraws every row, including the selected one, so with foreign text hidden that row
        // comes back blank.
        notifyDataSetChanged();
    }
}
