// Stand-in for ObjectBox's io.objectbox.query.PropertyQuery (objectbox-java): reads one property of
// the objects a Query matches.
package io.objectbox.query;

import io.objectbox.Property;

import java.util.List;
import java.util.Map;

/**
 * Lacks ObjectBox's unique(), distinct() and nullValue() options.
 */
public class PropertyQuery {
    private final Query<?> query;
    private final Property<?> property;

    PropertyQuery(Query<?> query, Property<?> property) {
        this.query = query;
        this.property = property;
    }

    /** The value of the first match, or null when nothing matches. */
    public Long findLong() {
        List<Map<Integer, Object>> found = query.matches();
        return found.isEmpty() ? null : (Long) found.get(0).get(property.id);
    }
}
