package dorbeno.ui;

import com.mivovik.learnfinnishfree.VocabularyTestMixed;

/**
 * Hands out the session it was built with; the test reference is held but not read here.
 */
public class MixedSessionProvider implements c.d.b.a.m0.d_2.a_2 {
    public final VocabularyTestMixed test;
    public final c.d.b.a.m0.c_2 session;

    public MixedSessionProvider(VocabularyTestMixed mixed, c.d.b.a.m0.c_2 sess) {
        test = mixed;
        session = sess;
    }

    @Override
    public c.d.b.a.m0.d_2 a() {
        return session;
    }
}
