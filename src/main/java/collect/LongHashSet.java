package collect;

import java.util.Arrays;

/**
 * A hash set of long keys.
 */
public class LongHashSet {
  public static final int DEFAULT_CAPACITY = 16;

  /**
   * The internal buckets.
   */
  public Node table[];

  public int capacity;
  /**
   * Entries allowed per bucket before growing. A new value only takes effect at the next resize,
   * because setLoadFactor leaves threshold as it is.
   */
  public volatile float loadFactor = 1.3f;
  public volatile int size;
  public int threshold;

  /**
   * Create a hash table.
   */
  public LongHashSet() {
    this(DEFAULT_CAPACITY);
  }

  public static LongHashSet create(int capacity) {
    return new SynchronizedLongHashSet(capacity);
  }

  public static LongHashSet create() {
    return new SynchronizedLongHashSet(DEFAULT_CAPACITY);
  }

  /**
   * capacity must be positive, because every bucket index is taken modulo it. The threshold rounds
   * to nearest: 16 * 1.3 + 0.5 = 21.3, giving 21.
   */
  public LongHashSet(int capacity) {
    this.capacity = capacity;
    threshold = (int) (capacity * loadFactor + 0.5f);
    table = new Node[capacity];
  }

  public void setLoadFactor(float loadFactor) {
    this.loadFactor = loadFactor;
  }

  /**
   * Adds a long key to the set.
   * 
   * @param key
   *          The key to add to the set.
   * @return Whether the key was added, i.e. false if it was already in the set.
   */
  public boolean add(long key) {
    /*
     * Get the bucket the key will be in.
     */
    int h = ((int) (key ^ (key >>> 32)) & 0x7FFFFFFF) % capacity;
    // The index folds the high 32 bits into the low ones and clears the sign bit so % stays
    // non-negative. For example, key -1 maps to bucket 0.
    Node first = table[h];
    for (Node e = first; e != null; e = e.next) {
      if (e.key == key) {
        return false;
      }
    }
    table[h] = new Node(key, first);
    ++size;
    // Doubles only after an insert pushes size past threshold. remove never shrinks the table.
    if (size > threshold) {
      resize(capacity * 2);
    }
    return true;
  }

  /**
   * @param key
   *          The key to look up.
   * @return If the key is in the set.
   */
  public boolean contains(long key) {
    /*
     * Get the bucket the key will be in.
     */
    int h = ((int) (key ^ (key >>> 32)) & 0x7FFFFFFF) % capacity;
    for (Node e = table[h]; e != null; e = e.next) {
      if (e.key == key) {
        return true;
      }
    }

    return false;
  }

  /**
   * Remove a key from the table.
   * 
   * @return true if the key was present in the table.
   */
  public boolean remove(long key) {

    int h = ((int) (key ^ (key >>> 32)) & 0x7FFFFFFF) % capacity;
    Node prev = null;
    for (Node e = table[h]; e != null;) {
      Node next = e.next;
      if (e.key == key) {
        if (prev == null) {
          table[h] = next;
        } else {
          prev.next = next;
        }
        size--;

        return true;
      }
      prev = e;
      e = next;
    }
    return false;
  }

  /**
   * Rebuild the table at a different size.
   * 
   * @param newCapacity
   *          The new number of buckets.
   */
  public void resize(int newCapacity) {
    Node newTable[] = new Node[newCapacity];
    // Reuses the existing nodes and only allocates the new bucket array. The index formula matches
    // add, contains and remove.
    for (Node e : table) {
      Node tmp;
      for (; e != null; e = tmp) {
        long key = e.key;
        int h = (((int) (key >>> 32) ^ (int) (key)) & 0x7FFFFFFF) % newCapacity;
        // save the rest of the chain since we overwrite e.next with the move
        tmp = e.next;
        // and reorganize nodes.
        e.next = newTable[h];
        newTable[h] = e;
      }
    }
    table = newTable;
    capacity = newCapacity;
    threshold = (int) (capacity * loadFactor + 0.5f);
  }

  public long[] toArray() {
    int i = 0;
    // The array length comes from size, which must equal the number of linked nodes. Order follows
    // bucket index, then chain order.
    long[] ks = new long[size];
    for (Node e : table) {
      for (; e != null; e = e.next) {
        ks[i++] = e.key;
      }
    }
    return ks;
  }

  /**
   * Clear all elements from the set.
   */
  public void clear() {
    size = 0;
    Arrays.fill(table, null);
  }

  /**
   * Prereserve capacity elements in the set.
   */
  public void ensureCapacity(int capacity) {
    // Scales by loadFactor and then by 1.3 again. With the default, 100 gives (int)(100 * 1.3 *
    // 1.3 + 0.5) = 169 buckets and a threshold of 220.
    resize(Math.max(1, (int) (capacity * this.loadFactor * 1.3f + 0.5f)));
  }

  /**
   * @return the size
   */
  public int size() {
    return size;
  }

  /**
   * A HashTable node.
   */
  public static final class Node {
    /**
     * The stored key.
     */
    public final long key;
    /**
     * Next node in the chain.
     */
    public Node next;

    /**
     * Construct a node.
     * 
     * @param key
     *          The key.
     * @param next
     *          The next node in the chain.
     */
    public Node(long key, Node next) {
      this.key = key;
      this.next = next;
    }
  }

  /**
   * Class to wrap the underlying table with synchronized access.
   */
  public static class SynchronizedLongHashSet extends LongHashSet {
    public SynchronizedLongHashSet(int capacity) {
      super(capacity);
    }

    @Override
    public synchronized void resize(int newCapacity) {
      super.resize(newCapacity);
    }

    @Override
    public synchronized void ensureCapacity(int capacity) {
      super.ensureCapacity(capacity);
    }

    @Override
    public synchronized void clear() {
      super.clear();
    }

    @Override
    public synchronized boolean add(long key) {
      return super.add(key);
    }

    @Override
    public synchronized boolean contains(long key) {
      return super.contains(key);
    }

    @Override
    public synchronized boolean remove(long key) {
      return super.remove(key);
    }

    @Override
    public synchronized long[] toArray() {
      return super.toArray();
    }

  }
}
