// Stand-in for Realm Java's io.realm.RealmQuery (see Realm.java): conditions on model fields named
// as in the model classes; conditions are joined by "and", or() starts an alternative.
package io.realm;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    final Realm realm;
    final Class<E> clazz;
    final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        Field field = Realm.field(clazz, fieldName);
        return add(row -> casing == Case.INSENSITIVE
                ? ((String) get(field, row)).equalsIgnoreCase(value) : Objects.equals(get(field, row), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Field field = Realm.field(clazz, fieldName);
        return add(row -> Objects.equals(get(field, row), value));
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(this);
        realm.store.results.add(new WeakReference<>(results));
        return results;
    }

    /** The rows of the class's table that meet every condition of at least one alternative. */
    List<E> evaluate() {
        List<E> rows = new ArrayList<>();
        for (Object row : realm.store.tables.get(clazz)) {
            for (List<Predicate<Object>> conditions : alternatives) {
                if (conditions.stream().allMatch(condition -> condition.test(row))) {
                    rows.add(clazz.cast(row));
                    break;
                }
            }
        }
        return rows;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
