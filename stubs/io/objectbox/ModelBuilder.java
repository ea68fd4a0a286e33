// Stand-in for ObjectBox's io.objectbox.ModelBuilder (objectbox-java): serializes the model that
// the generated MyObjectBox describes (entities, properties, their ids and uids, flags) into the
// bytes BoxStoreBuilder takes; BoxStore reads it back to check the registered entities.
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The bytes use a DataOutputStream layout of this stub's own, not the FlatBuffers model that
 * ObjectBox's ModelBuilder produces, so only this BoxStore can read them.
 */
public class ModelBuilder {
    static final int VERSION = 1;

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private int entityCount;
    private final ByteArrayOutputStream entities = new ByteArrayOutputStream();
    private long[] lastEntityId = {0, 0};
    private long[] lastIndexId = {0, 0};
    private long[] lastRelationId = {0, 0};

    public ModelBuilder lastEntityId(int id, long uid) {
        lastEntityId = new long[]{id, uid};
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        lastIndexId = new long[]{id, uid};
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        lastRelationId = new long[]{id, uid};
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        try {
            out.writeInt(VERSION);
            for (long[] pair : new long[][]{lastEntityId, lastIndexId, lastRelationId}) {
                out.writeInt((int) pair[0]);
                out.writeLong(pair[1]);
            }
            out.writeInt(entityCount);
            entities.writeTo(out);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public class EntityBuilder {
        private final String name;
        private int id;
        private long uid;
        private int lastPropertyId;
        private long lastPropertyUid;
        private int flags;
        private int propertyCount;
        private final ByteArrayOutputStream properties = new ByteArrayOutputStream();
        private PropertyBuilder pending;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            this.lastPropertyId = id;
            this.lastPropertyUid = uid;
            return this;
        }

        public EntityBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        /**
         * Unlike ObjectBox's EntityBuilder, there is no property overload that takes a target
         * entity name, and no relation() call for standalone to-many relations.
         */
        public PropertyBuilder property(String name, int type) {
            finishProperty();
            pending = new PropertyBuilder(name, type);
            return pending;
        }

        private void finishProperty() {
            if (pending == null) {
                return;
            }
            try {
                DataOutputStream p = new DataOutputStream(properties);
                p.writeUTF(pending.name);
                p.writeInt(pending.type);
                p.writeInt(pending.id);
                p.writeLong(pending.uid);
                p.writeInt(pending.flags);
                p.writeInt(pending.indexId);
                p.writeLong(pending.indexUid);
                p.flush();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            propertyCount++;
            pending = null;
        }

        public ModelBuilder entityDone() {
            finishProperty();
            try {
                DataOutputStream e = new DataOutputStream(entities);
                e.writeUTF(name);
                e.writeInt(id);
                e.writeLong(uid);
                e.writeInt(lastPropertyId);
                e.writeLong(lastPropertyUid);
                e.writeInt(flags);
                e.writeInt(propertyCount);
                e.flush();
                properties.writeTo(entities);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            entityCount++;
            return ModelBuilder.this;
        }
    }

    /**
     * Lacks the secondaryName() setter of ObjectBox's PropertyBuilder.
     */
    public class PropertyBuilder {
        private final String name;
        private final int type;
        private int id;
        private long uid;
        private int flags;
        private int indexId;
        private long indexUid;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            this.indexId = id;
            this.indexUid = uid;
            return this;
        }
    }
}
