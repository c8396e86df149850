/*
 * Checks that bundled resources load under Robolectric. The alphabet screen, opened with Finnish
 * stored as the native language, shows its Finnish title and 29 rows, and it plays a letter's
 * sound to the end. The word screen's image buttons must get real drawables.
 */
package com.mivovik.learnfinnishfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.dorbeno.ui.adapters.AlphabetAdapter;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void alphabetShowsFinnishTitleAndPlaysALetterToItsEnd() throws Exception {
        // Index 17 with "fi" is the stored setting that the Finnish title assertion depends on.
        RuntimeEnvironment.getApplication().getSharedPreferences("DORBENO_APP", 0).edit()
                .putInt("LANGUAGE_CODE_INDEX", 17).putString("NATIVE_LANGUAGE", "fi").commit();
        AlphabetActivity activity = Robolectric.buildActivity(AlphabetActivity.class).setup().get();
        assertEquals("Aakkoset", activity.getSupportActionBar().getTitle().toString());

        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(29, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlphabetAdapter adapter = activity.adapter;
        // Up to 300 steps of 100 ms of looper time, so 30 s, with short real sleeps for the
        // player's thread.
        for (int i = 0; i < 300 && adapter.player.getPlaybackState() != Player.STATE_ENDED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        // The error is checked first so that a sound that failed to load reports its error rather
        // than only a wrong state.
        assertNull(adapter.player.getPlayerError());
        assertEquals(Player.STATE_ENDED, adapter.player.getPlaybackState());
    }

    @Test
    public void theImageButtonsShowTheirPictures() {
        VocabularyActivity words = Robolectric.buildActivity(VocabularyActivity.class).setup().get();
        for (int id : new int[] {R.id.wordBack, R.id.wordNext, R.id.playSound, R.id.favoriteImage, R.id.shareButton}) {
            // A positive intrinsic width means the drawable decoded into an image. A drawable with
            // no size reports -1, and a null one would throw.
            assertTrue(((ImageView) words.findViewById(id)).getDrawable().getIntrinsicWidth() > 0);
        }
    }
}
