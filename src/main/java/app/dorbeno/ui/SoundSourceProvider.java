/*
 * DataSource factory that PhraseAdapter.playSound passes to ProgressiveMediaSource.
 */
package app.dorbeno.ui;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

// hands the already opened asset source to the media source
public class SoundSourceProvider implements DataSource.Factory {
    public final AssetDataSource fileDataSource;

    public SoundSourceProvider(PhraseAdapter adapter, AssetDataSource fileDataSource) {
        this.fileDataSource = fileDataSource;
    }

    @Override
    public DataSource createDataSource() {
        // Returns the same instance on every call, so the media source reads from the one source
        // already opened.
        return fileDataSource;
    }
}
