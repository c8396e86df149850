package app.dorbeno.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dorbeno.core.model.ManagedObject;
import app.dorbeno.core.util.PreferenceStore;
import app.dorbeno.core.util.TextFormatter;
import com.mivovik.learnfinnishfree.R;
import com.mivovik.learnfinnishfree.Utils.SimpleTextView;

/**
 * Phrase list with sound, reveal-on-tap foreign text, favourites and sharing; the click listeners
 * share state through its public fields.
 */
public class PhraseAdapter extends RecyclerView.g implements d.a.s {

    // Store
    public d.a.a0<ManagedObject> phrases;
    public d.a.p scheduler;
    public Context context;
    public c.d.b.a.g player;

    // Listener
    public interface OnResetListener {
        void onReset();
    }
    public OnResetListener resetListener;

    // Statuses
    public int lastSoundPosition = -1;
    /**
     * Row whose foreign text is revealed; -1 means none.
     */
    public int selectedPosition = -1;
    /**
     * Whether the last play of lastSoundPosition was at normal speed; the next tap there switches
     * it.
     */
    public Boolean normalSpeed = true;
    public Boolean isPlaying = false;
    public int clickCount = 0;

    public PhraseAdapter(d.a.a0<ManagedObject> phrases, c.d.b.a.g player, Context context, d.a.p scheduler, OnResetListener resetListener) {
        this.phrases = phrases;
        this.context = context;
        this.scheduler = scheduler;
        this.player = player;
        this.resetListener = resetListener;
        // Registers for change callbacks that arrive in a(Object).
        this.phrases.a(this);
    }

    public class PhraseHolder extends RecyclerView.d0 implements View.OnClickListener {
        public SimpleTextView nativeText;
        public SimpleTextView foreignText;
        public ImageView favoriteImage;
        public LinearLayout textLayout;
        public LinearLayout phraseSecondLayout;
        public ImageView shareButton;

        /**
         * The long-click listener argument is not used; onCreate passes null.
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
    public void a(RecyclerView.d0 holder, int position) {
        final PhraseHolder phraseHolder = (PhraseHolder) holder;
        ManagedObject phrase = phrases.get(position);

        TextFormatter translator = new TextFormatter();

        // Store
        PreferenceStore settings = new PreferenceStore();
        // Both languages are read on each bind so a settings change shows once rows rebind.
        String nativeLanguage = settings.getString(context, "NATIVE_LANGUAGE");
        String foreignLanguage = settings.getString(context, "FOREIGN_LANGUAGE");

        // Text
        phraseHolder.nativeText.setText(translator.getText(phrase, nativeLanguage));
        // When hidden, each rebind blanks the text again; the click listeners reveal it.
        if (settings.isForeignTextHidden(context))
            phraseHolder.foreignText.setText(""); // sets the foreign text view to blank to begin with
        else
            phraseHolder.foreignText.setText(translator.getText(phrase, foreignLanguage));

        // Favorite image
        if(phrase.getFavorite())
            phraseHolder.favoriteImage.setImageResource(R.drawable.theme_all_favorite_red);
        else
            phraseHolder.favoriteImage.setImageResource(R.drawable.theme_all_favorite_black);

        // Long clicks
        phraseHolder.nativeText.setOnLongClickListener(new ForeignTextLongClickListener(this, translator, phrase, foreignLanguage));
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
        phraseHolder.a.setOnClickListener(new PhraseRowClickListener(this, phrase, phraseHolder, settings, translator, foreignLanguage));
    }

    @Override
    public RecyclerView.d0 a(ViewGroup parent, int position) {
        View phraseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_phrase, parent, false);
        // PhraseHolder ignores its second argument, so null is passed.
        return new PhraseHolder(phraseView, null);
    }

    @Override
    public int a() {
        return phrases.size();
    }
    //endregion

    public static void playSound(PhraseAdapter adapter, String soundCode, int position) {

        // Stop the player if there is one
        if (adapter.player != null) {
            adapter.player.stop();
        }

        float speed = 0;

        // Another row always starts at normal speed 1.0.
        if(position != adapter.lastSoundPosition) {
            adapter.normalSpeed = true;
            speed = (float) 1.0;
        }

        else if(position==adapter.lastSoundPosition && adapter.normalSpeed) {
            adapter.normalSpeed = false;
            speed = (float) 0.6;
        }

        else {
            speed = (float) 1.0;
            adapter.normalSpeed = true; // reset
        }

        adapter.lastSoundPosition = position;

        c.d.b.a.m0.e m = new c.d.b.a.m0.e(Uri.parse("asset:///sound/" + soundCode + ".mp3"));
        c.d.b.a.m0.c_2 fileDataSource = new c.d.b.a.m0.c_2(adapter.context);
        try {
            // If opening fails, the error is only printed and playback still goes on with this
            // source.
            fileDataSource.a(m);
        } catch (c.d.b.a.m0.c_2.a_2 e) {
            e.printStackTrace();
        }

        // The provider returns the source opened above, not a new one.
        SoundSourceProvider soundSourceProvider = new SoundSourceProvider(adapter, fileDataSource);
        c.d.b.a.i0.f extractorMediaSource = new c.d.b.a.i0.f(fileDataSource.c, soundSourceProvider, new c.d.b.a.f0.c_2(), null, null);
        adapter.player.a(extractorMediaSource);
        c.d.b.a.t playbackParams = new c.d.b.a.t(speed);
        // The speed is set before playback starts, so the first sound is already at that speed.
        adapter.player.a(playbackParams);
        adapter.player.a(true); // start playback
    }

    // called when the phrase results change
    @Override
    public void a(Object object) {
        a_5.b();
    }
}
