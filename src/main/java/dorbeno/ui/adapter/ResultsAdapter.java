/*
 * Binds row i to element i of nativeTexts and foreignTexts, and a tap on row i passes element i of
 * soundIds to playSound. The row count comes from nativeTexts alone, so the other two lists need
 * at least as many elements. One ExoPlayer serves every tap and is reused for the adapter's life.
 */
package dorbeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.ui.adapter.VocabularyAdapter;

import com.google.android.exoplayer2.ExoPlayer;
import com.mivovik.learnfinnishfree.R;

import java.util.ArrayList;

/**
 * The wrong answers of a finished test: native and Finnish text; a tap plays the word. The three
 * lists run in parallel. The player is made on the first tap.
 */
public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<String> nativeTexts;
    public ArrayList<String> foreignTexts;
    public ArrayList<String> soundIds;
    public Context context;
    public ExoPlayer player;

    public ResultsAdapter(ArrayList<String> nativeTexts, ArrayList<String> foreignTexts, ArrayList<String> soundIds, Context context) {
        this.nativeTexts = nativeTexts;
        this.foreignTexts = foreignTexts;
        this.soundIds = soundIds;
        this.context = context;
    }

    public class ResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nativeText;
        public TextView foreignText;

        public ResultHolder(View itemView) {
            super(itemView);
            nativeText = itemView.findViewById(R.id.resultNativeText);
            foreignText = itemView.findViewById(R.id.resultForeignText);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The holder's current adapter position picks the sound, so a recycled holder plays
            // the sound of the row it now shows.
            playSound(soundIds.get(getAdapterPosition()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultHolder resultHolder = (ResultHolder) holder;
        resultHolder.nativeText.setText(nativeTexts.get(position));
        resultHolder.foreignText.setText(foreignTexts.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself; the parent is passed only
        // so the layout's params are resolved.
        View resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_results, parent, false);
        return new ResultHolder(resultView);
    }

    @Override
    public int getItemCount() {
        return nativeTexts.size();
    }

    public void playSound(String soundId) {
        // Later taps stop the playing sound before the next asset starts, so two words do not play
        // over each other.
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
        } else {
            player.stop();
        }
        VocabularyAdapter.playAsset(player, context, soundId, 1f);
    }
}
