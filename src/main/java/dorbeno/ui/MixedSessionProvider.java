/*
 * Data source factory for the mixed test that hands out one asset data source given at
 * construction; each createDataSource call returns that same instance instead of building a new
 * one.
 */
package dorbeno.ui;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.mivovik.learnfinnishfree.VocabularyTestMixed;

public class MixedSessionProvider implements DataSource.Factory {
    public final VocabularyTestMixed test;
    public final AssetDataSource session;

    public MixedSessionProvider(VocabularyTestMixed mixed, AssetDataSource sess) {
        test = mixed;
        session = sess;
    }

    @Override
    public DataSource createDataSource() {
        return session;
    }
}
