// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder (objectbox-java): takes the model bytes and
// the generated EntityInfo of each entity (MyObjectBox.builder()) and opens the in-memory BoxStore.
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lacks ObjectBox's name(), baseDirectory(), androidContext() and maxSizeInKByte() options.
 */
public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    File directory;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    /** The store keeps its data in memory; the directory is only remembered. */
    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
