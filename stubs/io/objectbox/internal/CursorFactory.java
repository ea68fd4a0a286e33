// Stand-in for ObjectBox's io.objectbox.internal.CursorFactory (objectbox-java): makes the generated
// cursor of an entity for the in-memory store in stubs/io/objectbox.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
