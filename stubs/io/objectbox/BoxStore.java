// Stand-in for ObjectBox's io.objectbox.BoxStore (objectbox-java): an in-memory store, so the same
// build runs where ObjectBox's native library does not load. On opening it checks every registered
// entity and its property ids against the model, as the real store checks its schema; boxFor gives
// the one Box of an entity class.
package io.objectbox;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike ObjectBox's BoxStore, this one has no close() or runInTx(). It also lets two stores be
 * opened on the same directory, which ObjectBox refuses while the first store is still open.
 */
public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        Map<String, Map<String, Integer>> model = readModel(builder.model);
        for (EntityInfo<?> info : builder.entityInfoList) {
            Map<String, Integer> propertyIds = model.get(info.getDbName() + "#" + info.getEntityId());
            if (propertyIds == null) {
                throw new IllegalStateException("Entity " + info.getEntityName() + " (ID " + info.getEntityId() + ") is not in the model");
            }
            for (Property<?> property : info.getAllProperties()) {
                Integer id = propertyIds.get(property.dbName);
                if (id == null || id != property.id) {
                    throw new IllegalStateException("Property " + info.getEntityName() + "." + property.name
                            + " (ID " + property.id + ") does not match the model");
                }
            }
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    /** Entity "name#id" -> property name -> property id, from ModelBuilder's bytes. */
    private static Map<String, Map<String, Integer>> readModel(byte[] bytes) {
        Map<String, Map<String, Integer>> entities = new HashMap<>();
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            if (in.readInt() != ModelBuilder.VERSION) {
                throw new IllegalStateException("Unknown model version");
            }
            for (int i = 0; i < 3; i++) {
                in.readInt();
                in.readLong();
            }
            int entityCount = in.readInt();
            for (int e = 0; e < entityCount; e++) {
                String name = in.readUTF();
                int id = in.readInt();
                in.readLong();
                in.readInt();
                in.readLong();
                in.readInt();
                int propertyCount = in.readInt();
                Map<String, Integer> properties = new HashMap<>();
                for (int p = 0; p < propertyCount; p++) {
                    String propertyName = in.readUTF();
                    in.readInt();
                    properties.put(propertyName, in.readInt());
                    in.readLong();
                    in.readInt();
                    in.readInt();
                    in.readLong();
                }
                entities.put(name + "#" + id, properties);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Invalid model", e);
        }
        return entities;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }
}
