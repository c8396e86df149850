package app.dorbeno.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.core.util.PreferenceStore;
import app.dorbeno.core.util.TextFormatter;
import com.dorbeno.app.model.VocabularyItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.mivovik.learnfinnishfree.R;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Word list of a vocabulary category or of a search, with sound. A row tap plays the word and moves
 * playPosition to the row after it, which auto play clicks next; a tap on a word's text is the
 * user's and ends auto play first.
 */
public class VocabularyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RealmChangeListener<RealmResults<VocabularyItem>> {

    // Store
    public RealmResults<VocabularyItem> words;
    public Context context;
    public ExoPlayer player;

    // Listener
    public interface StopAutoPlayListener {
        void onStopAutoPlay();
    }
    public StopAutoPlayListener stopAutoPlayListener;

    // Statuses
    public boolean autoPlay = false;
    /**
     * The row auto play plays next; equal to the list size once the last row has been played.
     */
    public int playPosition = 0;
    /**
     * -1 matches no row, so the first tap on any row plays at normal speed.
     */
    public int lastSoundPosition = -1;
    /**
     * True after a normal-speed play and false after a slow one. It is reset whenever a different
     * row is played.
     */
    public boolean normalSpeed = true;

    public VocabularyAdapter(RealmResults<VocabularyItem> words, ExoPlayer player, Context context, Realm realm, StopAutoPlayListener stopAutoPlayListener) {
        this.words = words;
        this.player = player;
        this.context = context;
        this.stopAutoPlayListener = stopAutoPlayListener;
        // A changed favourite changes the favourites list, so the rows are rebound.
        this.words.addChangeListener(this);
    }

    /**
     * The click listener is set on the row and on both texts, so a tap anywhere in the row plays
     * the word.
     */
    public class WordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleTextView nativeText;
        public SimpleTextView foreignText;

        public WordHolder(View itemView) {
            super(itemView);
            nativeText = itemView.findViewById(R.id.nativeTextView);
            foreignText = itemView.findViewById(R.id.foreignTextView);
            itemView.setOnClickListener(this);
            nativeText.setOnClickListener(this);
            foreignText.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Auto play clicks the row itself; a tap on a text stops it.
            if (view != itemView && autoPlay) {
                autoPlay = false;
                if (stopAutoPlayListener != null)
                    stopAutoPlayListener.onStopAutoPlay();
            }
            int position = getAdapterPosition();
            // Example: tapping row 3 of 10 sets 4, and tapping row 9 sets 10, the list size.
            playPosition = position + 1;
            playSound(words.get(position).getSoundName(), position);
        }
    }

    //region Plumbing
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WordHolder wordHolder = (WordHolder) holder;
        // Neither object holds per-instance state, so a fresh pair for each bind behaves the same
        // as a shared one.
        PreferenceStore settings = new PreferenceStore();
        TextFormatter translator = new TextFormatter();
        // Both languages are read on every bind, so notifyDataSetChanged shows text in newly
        // chosen languages without a new adapter.
        wordHolder.nativeText.setText(translator.formatText(words.get(position), settings.getString(context, "NATIVE_LANGUAGE")));
        wordHolder.foreignText.setText(translator.formatText(words.get(position), settings.getString(context, "FOREIGN_LANGUAGE")));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View wordView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_vocabulary, parent, false);
        return new WordHolder(wordView);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }
    //endregion

    /**
     * Plays sound/<soundName>.mp3; a second tap on the same row plays it at 0.6x.
     */
    public void playSound(String soundName, int position) {
        player.stop();
        float speed = 1f;
        // Tapping one row three times plays it at 1x, 0.6x, then 1x. Tapping another row in
        // between always restarts at 1x.
        if (position == lastSoundPosition && normalSpeed) {
            speed = 0.6f;
            normalSpeed = false;
        } else {
            normalSpeed = true;
        }
        lastSoundPosition = position;
        playAsset(player, context, soundName, speed);
    }

    /**
     * Plays sound/<soundName>.mp3 on player at the given speed; the results list plays through it too.
     */
    public static void playAsset(ExoPlayer player, Context context, String soundName, float speed) {
        Uri uri = Uri.parse("asset:///sound/" + soundName + ".mp3");
        AssetDataSource assetDataSource = new AssetDataSource(context);
        try {
            assetDataSource.open(new DataSpec(uri));
        } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
        }
        // Hands the source opened above to the media source.
        DataSource.Factory factory = () -> assetDataSource;
        player.setMediaSource(new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri)));
        player.prepare();
        // Playback parameters stay on the player until they are changed, so each call sets the
        // speed again. Passing 1f restores normal speed after a 0.6x play.
        player.setPlaybackParameters(new PlaybackParameters(speed));
        player.setPlayWhenReady(true);
    }

    // called when the word results change
    @Override
    public void onChange(RealmResults<VocabularyItem> results) {
        // Any change to the results, including a favourite toggled through setFavorite, rebinds
        // every row. getItemCount follows words.size(), so removed rows disappear.
        notifyDataSetChanged();
    }
}
