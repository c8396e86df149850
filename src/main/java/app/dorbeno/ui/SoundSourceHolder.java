package app.dorbeno.ui;

// hands the already opened asset source to the media source
public class SoundSourceHolder implements c.d.b.a.m0.d_2.a_2 {
    /**
     * The source is handed over already opened by SoundListAdapter.
     */
    public final c.d.b.a.m0.c_2 fileDataSource;

    public SoundSourceHolder(SoundListAdapter adapter, c.d.b.a.m0.c_2 fileDataSource) {
        this.fileDataSource = fileDataSource;
    }

    @Override
    public c.d.b.a.m0.d_2 a() {
        // Returns the same instance on every call, not a new one.
        return fileDataSource;
    }
}
