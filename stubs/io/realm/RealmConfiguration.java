// Stand-in for Realm Java's io.realm.RealmConfiguration (see Realm.java): the file name and the
// model classes listed by the module's @RealmModule annotation.
package io.realm;

import io.realm.annotations.RealmModule;

public class RealmConfiguration {

    final String name;
    final Class<?>[] classes;

    RealmConfiguration(Builder builder) {
        name = builder.name;
        classes = builder.classes;
    }

    public static class Builder {
        String name;
        Class<?>[] classes;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** The stand-in keeps no schema version: it has no migrations to run. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder modules(Object module) {
            classes = module.getClass().getAnnotation(RealmModule.class).classes();
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
