package dorbeno.ui;

import com.mivovik.learnfinnishfree.VocabularyTestWrite;

/**
 * Hands out the session given at construction; the write test reference is not read.
 */
public class WriteSessionProvider implements c.d.b.a.m0.d_2.a_2 {
    public final VocabularyTestWrite writeTest;
    public final c.d.b.a.m0.c_2 session;

    public WriteSessionProvider(VocabularyTestWrite test, c.d.b.a.m0.c_2 sess) {
        writeTest = test;
        session = sess;
    }

    @Override
    public c.d.b.a.m0.d_2 a() {
        return session;
    }
}
