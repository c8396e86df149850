/*
 * Shows a grid of letters and plays a letter's mp3 asset through one shared ExoPlayer. Binding
 * attaches a CategoryClickListener to the letter text and a CategoryRowClickListener to the whole
 * cell, each holding the adapter and the holder. letters and sounds are read by the same index, so
 * they must have the same length and order. playSound creates the player on its first call and
 * reuses it afterwards.
 */
package app.dorbeno.ui.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.ui.CategoryClickListener;
import app.dorbeno.ui.CategoryRowClickListener;
import app.dorbeno.ui.SoundSourceHolder;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.mivovik.learnfinnishfree.R;

import java.util.Arrays;
import java.util.List;

/**
 * Grid of letters; a tap on a cell plays the letter's sound. The player is made on the first tap.
 */
public class AlphabetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String[] letters;
    /** Sound names, one per letter. */
    public List<String> sounds;
    public Context context;
    /**
     * Null until the first playSound call.
     */
    public ExoPlayer player;

    public AlphabetAdapter(String[] letters, String[] sounds, Context context) {
        this.letters = letters;
        // Arrays.asList wraps the array without copying, so later writes to the passed array show
        // up in this list.
        this.sounds = Arrays.asList(sounds);
        this.context = context;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView letter;

        public ItemHolder(View itemView) {
            super(itemView);
            letter = itemView.findViewById(R.id.alphabetText);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.letter.setText(letters[position]);
        // New listeners are set on every bind, which replaces those left on a recycled holder from
        // an earlier position.
        itemHolder.letter.setOnClickListener(new CategoryClickListener(this, itemHolder));
        itemHolder.itemView.setOnClickListener(new CategoryRowClickListener(this, itemHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View letterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_alphabet, parent, false);
        return new ItemHolder(letterView);
    }

    @Override
    public int getItemCount() {
        return letters.length;
    }

    public static void playSound(AlphabetAdapter adapter, String soundCode, int position) {
        if (adapter.player == null) {
            adapter.player = new ExoPlayer.Builder(adapter.context).build();
        } else {
            // Stops any sound still playing before the new source replaces it.
            adapter.player.stop();
        }
        Uri uri = Uri.parse("asset:///sound/" + soundCode + ".mp3");
        AssetDataSource assetDataSource = new AssetDataSource(adapter.context);
        try {
            // The source is opened before the player uses it; a failure to open is only logged,
            // and the steps below still run.
            assetDataSource.open(new DataSpec(uri));
        } catch (AssetDataSource.AssetDataSourceException e) {
            e.printStackTrace();
        }
        // SoundSourceHolder acts as the DataSource factory for the media source and is given the
        // source opened above.
        SoundSourceHolder soundSourceHolder = new SoundSourceHolder(adapter, assetDataSource);
        adapter.player.setMediaSource(new ProgressiveMediaSource.Factory(soundSourceHolder).createMediaSource(MediaItem.fromUri(uri)));
        // Playback starts as soon as preparation makes the player ready.
        adapter.player.prepare();
        adapter.player.setPlayWhenReady(true);
    }
}
