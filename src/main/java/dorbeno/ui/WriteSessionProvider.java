/*
 * Data source factory for the write test that hands out one asset data source given at
 * construction; each createDataSource call returns that same instance instead of building a new
 * one.
 */
package dorbeno.ui;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.mivovik.learnfinnishfree.VocabularyTestWrite;

public class WriteSessionProvider implements DataSource.Factory {
    public final VocabularyTestWrite writeTest;
    public final AssetDataSource session;

    public WriteSessionProvider(VocabularyTestWrite test, AssetDataSource sess) {
        writeTest = test;
        session = sess;
    }

    @Override
    public DataSource createDataSource() {
        return session;
    }
}
