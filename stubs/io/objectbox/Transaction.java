// Stand-in for ObjectBox's io.objectbox.Transaction (objectbox-java): the transaction a cursor of
// the in-memory store works in; each Box call runs in one.
package io.objectbox;

/**
 * Has no commit, abort or close, unlike ObjectBox's Transaction.
 */
public class Transaction {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
