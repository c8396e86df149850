/*
 * Bundles the five model classes read from complete.realm into one Realm module, which a Realm
 * configuration can name to limit its schema to exactly these classes.
 */
package com.mivovik.learnfinnishfree;

import app.dorbeno.core.model.DorbenoCategory;
import app.dorbeno.core.model.ManagedObject;
import app.dorbeno.core.model.VocabularyCategory;
import com.dorbeno.app.model.VocabularyItem;
import com.dorbeno.app.model.WordItem;

import io.realm.annotations.RealmModule;

/**
 * The Realm models of the bundled database complete.realm.
 */
public class RealmObjects {

    /**
     * A model class left out of this list is not in the schema of a Realm opened with this module.
     */
    @RealmModule(classes = {DorbenoCategory.class, ManagedObject.class, VocabularyCategory.class, WordItem.class, VocabularyItem.class})
    public static class BundledRealmModule {
    }
}
