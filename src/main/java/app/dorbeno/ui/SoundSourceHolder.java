package app.dorbeno.ui;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import app.dorbeno.ui.adapters.AlphabetAdapter;

// hands the already opened asset source to the media source
public class SoundSourceHolder implements DataSource.Factory {
    /**
     * The source is handed over already opened by AlphabetAdapter.
     */
    public final AssetDataSource fileDataSource;

    public SoundSourceHolder(AlphabetAdapter adapter, AssetDataSource fileDataSource) {
        this.fileDataSource = fileDataSource;
    }

    @Override
    public DataSource createDataSource() {
        // Returns the same instance on every call, not a new one.
        return fileDataSource;
    }
}
