// Stand-in for ObjectBox's io.objectbox.query.Query (objectbox-java): runs the built conditions over
// the in-memory rows of a Box, in id order unless an order was given.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Unlike ObjectBox's Query, this one has no count(), findUnique(), findIds(), setParameter() or
 * close().
 */
public class Query<T> {
    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, List<Predicate<Map<Integer, Object>>> conditions, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.conditions = conditions;
        this.order = order;
    }

    List<Map<Integer, Object>> matches() {
        List<Map<Integer, Object>> found = new ArrayList<>();
        for (Map<Integer, Object> row : box.rows()) {
            boolean match = true;
            for (Predicate<Map<Integer, Object>> condition : conditions) {
                match &= condition.test(row);
            }
            if (match) {
                found.add(row);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    public List<T> find() {
        return box.readAll(matches());
    }

    public T findFirst() {
        List<Map<Integer, Object>> found = matches();
        return found.isEmpty() ? null : box.readAll(found.subList(0, 1)).get(0);
    }

    public PropertyQuery property(Property<T> property) {
        return new PropertyQuery(this, property);
    }

    /** Removes the matching objects; returns how many. */
    public long remove() {
        return box.removeRows(matches());
    }
}
