// Stand-in for Realm Java's io.realm.RealmConfiguration (see Realm.java): the file name, the schema
// version and the model classes listed by the modules' @RealmModule annotations.
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class RealmConfiguration {

    final String name;
    final long schemaVersion;
    final Set<Class<?>> classes;

    RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        classes = Collections.unmodifiableSet(new LinkedHashSet<>(builder.classes));
    }

    public static class Builder {
        String name = "default.realm";
        long schemaVersion;
        final Set<Class<?>> classes = new LinkedHashSet<>();

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            addModule(baseModule);
            for (Object module : additionalModules) {
                addModule(module);
            }
            return this;
        }

        void addModule(Object module) {
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module.getClass().getName() + " is not a RealmModule");
            }
            Collections.addAll(classes, annotation.classes());
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
