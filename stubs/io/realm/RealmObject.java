// Stand-in for Realm Java's io.realm.RealmObject (see Realm.java): the base class of the models.
package io.realm;

public abstract class RealmObject {
}
