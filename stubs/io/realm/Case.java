// Stand-in for Realm Java's io.realm.Case (see Realm.java): how string conditions compare.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
