// Stand-in for ObjectBox's io.objectbox.Box (objectbox-java): the objects of one entity, kept in
// memory by id. put runs the entity's generated cursor, which assigns an id to a new object and
// writes it back; get/getAll/find make fresh objects from the stored values, as the real store does.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public synchronized long put(T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(store), Cursor.nextHandle(), store);
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    public synchronized void put(Collection<T> entities) {
        // Each object is put on its own here, so a failure part way through leaves the earlier
        // ones stored; ObjectBox puts the whole collection in one transaction.
        for (T entity : entities) {
            put(entity);
        }
    }

    public synchronized T get(long id) {
        Map<Integer, Object> row = rows.get(id);
        return row != null ? read(row) : null;
    }

    public synchronized List<T> getAll() {
        return readAll(new ArrayList<>(rows.values()));
    }

    public synchronized boolean isEmpty() {
        return rows.isEmpty();
    }

    public synchronized boolean remove(long id) {
        return rows.remove(id) != null;
    }

    public synchronized void removeAll() {
        rows.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Stores a complete row from a cursor; id 0 takes the next free id. */
    synchronized long write(long id, Map<Integer, Object> row) {
        if (id == 0) {
            id = ++lastId;
        } else if (id > lastId) {
            lastId = id;
        }
        row.put(entityInfo.getIdProperty().id, id);
        rows.put(id, row);
        return id;
    }

    /** The stored rows in id order, for queries. */
    @Internal
    public synchronized List<Map<Integer, Object>> rows() {
        return new ArrayList<>(rows.values());
    }

    @Internal
    public synchronized long removeRows(List<Map<Integer, Object>> found) {
        long count = 0;
        for (Map<Integer, Object> row : found) {
            if (rows.remove((Long) row.get(entityInfo.getIdProperty().id)) != null) {
                count++;
            }
        }
        return count;
    }

    @Internal
    public synchronized List<T> readAll(List<Map<Integer, Object>> found) {
        List<T> list = new ArrayList<>(found.size());
        for (Map<Integer, Object> row : found) {
            list.add(read(row));
        }
        return list;
    }

    private T read(Map<Integer, Object> row) {
        Class<T> type = entityInfo.getEntityClass();
        Property<T>[] properties = entityInfo.getAllProperties();
        try {
            Constructor<T> constructor = constructor(type, properties.length);
            constructor.setAccessible(true);
            if (constructor.getParameterCount() > 0) {
                // no no-arg constructor: the one taking every property, in their order
                Object[] args = new Object[properties.length];
                Class<?>[] types = constructor.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    Object value = row.get(properties[i].id);
                    args[i] = value != null ? convert(value, types[i]) : types[i].isPrimitive() ? convert(0L, types[i]) : null;
                }
                return constructor.newInstance(args);
            }
            T entity = constructor.newInstance();
            for (Property<T> property : properties) {
                Object value = row.get(property.id);
                if (value == null) {
                    continue;
                }
                Field field = field(type, property.name);
                field.setAccessible(true);
                field.set(entity, convert(value, field.getType()));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read entity " + entityInfo.getEntityName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Constructor<T> constructor(Class<T> type, int propertyCount) throws NoSuchMethodException {
        try {
            return type.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                if (c.getParameterCount() == propertyCount) {
                    return (Constructor<T>) c;
                }
            }
            throw e;
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (!(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        if (type == boolean.class || type == Boolean.class) return n.longValue() != 0;
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        return n.longValue();
    }
}
