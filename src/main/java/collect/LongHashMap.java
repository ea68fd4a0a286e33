package collect;

import java.util.Arrays;

/**
 * A hash table using long keys.
 */
public class LongHashMap<T> {
  public static final int DEFAULT_CAPACITY = 16;

  /**
   * The internal buckets.
   */
  public Entry<T> table[];

  public int capacity;
  /**
   * size is volatile so size(), which the synchronized subclass does not override, reads a
   * recently written value without the lock.
   */
  public volatile int size;
  public int threshold;

  /**
   * Create a hash table.
   */
  public LongHashMap() {
    this(DEFAULT_CAPACITY);
  }

  public static <T> LongHashMap<T> create(int capacity) {
    return new SynchronizedLongHashMap<>(capacity);
  }

  public static <T> LongHashMap<T> create() {
    return new SynchronizedLongHashMap<>(DEFAULT_CAPACITY);
  }

  /**
   * capacity must be positive, because every bucket index is taken modulo it. The threshold lets
   * the table hold a third more entries than buckets. For example, 16 buckets grow when the 22nd
   * entry arrives, becoming 32 buckets with threshold 42.
   */
  public LongHashMap(int capacity) {
    this.capacity = capacity;
    threshold = capacity * 4 / 3;
    table = new Entry[capacity];
  }

  /**
   * Put a key and its mapping into the map.
   * 
   * @param key
   *          The key that identifies the value.
   * @param value
   *          The value.
   * @return Any pre-existing value that was associated with key.
   */
  public T put(long key, T value) {
    /*
     * Get the bucket the entry will be in.
     */
    int h = ((int) (key ^ (key >>> 32)) & 0x7FFFFFFF) % capacity;
    // The bucket index folds the high 32 bits into the low ones and clears the sign bit, because %
    // of a negative int is negative. For example, key -1 folds to 0 and lands in bucket 0.
    Entry<T> first = table[h];
    for (Entry<T> e = first; e != null; e = e.next) {
      if (e.key == key) {
        T old = e.value;
        e.value = value;
        return old;
      }
    }
    // New entries go to the head of the chain, so a bucket lists its most recent insert first.
    table[h] = new Entry<T>(key, value, first);
    ++size;
    // Growth happens only after an insert. Removing entries never shrinks the table.
    if (size > threshold) {
      resize(capacity * 2);
    }
    return null;
  }

  /**
   * Gets a value from the map
   * 
   * @param key
   *          The key to get the value for.
   * @return The value, or null if no value was found.
   */
  public T get(long key) {
    /*
     * Get the bucket the entry will be in.
     */
    int h = ((int) (key ^ (key >>> 32)) & 0x7FFFFFFF) % capacity;
    for (Entry<T> e = table[h]; e != null; e = e.next) {
      if (e.key == key) {
        return e.value;
      }
    }
    return null;
  }

  /**
   * @return the size
   */
  public int size() {
    return size;
  }

  public boolean containsKey(long key) {
    /*
     * Get the bucket the entry will be in.
     */
    int index = ((int) (key ^ (key >>> 32)) & 0x7FFFFFFF) % capacity;
    for (Entry<T> e = table[index]; e != null; e = e.next) {
      if (e.key == key) {
        return true;
      }
    }
    return false;
  }

  /**
   * Remove a key from the table.
   * 
   * @return the value that was associated with key, or null if no such value
   *         could be found.
   */
  public T remove(long key) {
    /*
     * Get the bucket the entry will be in.
     */
    int h = ((int) (key ^ (key >>> 32)) & 0x7FFFFFFF) % capacity;
    Entry<T> prev = null;
    for (Entry<T> e = table[h]; e != null;) {
      Entry<T> next = e.next;
      if (e.key == key) {
        if (prev == null) {
          table[h] = next;
        } else {
          prev.next = next;
        }
        Entry<T> removed = e;
        size--;

        return removed.value;
      }
      prev = e;
      e = next;
    }
    return null;
  }

  /**
   * Rebuild the table at a different size.
   * 
   * @param newCapacity
   *          The new number of buckets.
   */
  public void resize(int newCapacity) {
    Entry newTable[] = new Entry[newCapacity];
    // Relinks the existing entries instead of copying them, so Entry objects returned earlier by
    // entries() are still the live entries. Chain order within a bucket may reverse.
    for (Entry<T> e : table) {
      Entry<T> tmp;
      for (; e != null; e = tmp) {
        long key = e.key;
        // Same bucket as put, get and remove: both forms give the low 32 bits of key ^ (key >>>
        // 32).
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
    this.threshold = capacity * 4 / 3;
  }

  public Entry<T>[] entries() {
    int i = 0;
    // The array length comes from size, which must equal the number of linked entries. Order
    // follows bucket index, then chain order.
    @SuppressWarnings("unchecked")
    Entry<T>[] en = new Entry[size];
    for (Entry<T> e : table) {
      for (; e != null; e = e.next) {
        en[i++] = e;
      }
    }
    return en;
  }

  public long[] keys() {
    int i = 0;
    long[] ks = new long[size];
    for (Entry<T> e : table) {
      for (; e != null; e = e.next) {
        ks[i++] = e.key;
      }
    }
    return ks;
  }

  /**
   * Clear all elements from the map.
   */
  public void clear() {
    size = 0;
    Arrays.fill(table, null);
  }

  /**
   * Prereserve capacity elements in the map.
   */
  public void ensureCapacity(int capacity) {
    // Allocates five buckets per three requested elements. For example, 30 gives 50 buckets and a
    // threshold of 66.
    resize(Math.max(1, capacity * 5 / 3));
  }

  /**
   * A HashTable node.
   * 
   * @param <T>
   *          the value type.
   */
  public static final class Entry<T> {
    /**
     * A key to identify the value.
     */
    public final long key;
    /**
     * The actual value stored in the map.
     */
    public T value;
    /**
     * Next node in the chain.
     */
    public Entry<T> next;

    /**
     * Construct a node.
     * 
     * @param key
     *          The key.
     * @param value
     *          The value.
     * @param next
     *          The next node in the chain.
     */
    public Entry(long key, T value, Entry<T> next) {
      this.key = key;
      this.value = value;
      this.next = next;
    }

  }

  /**
   * Class to wrap the underlying table with synchronized access.
   * 
   * @param <T>
   *          The value type.
   */
  public static class SynchronizedLongHashMap<T> extends LongHashMap<T> {
    /**
     * Each override locks this instance. size() is not overridden and reads the volatile field.
     */
    public SynchronizedLongHashMap(int capacity) {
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
    public synchronized T put(long key, T value) {
      return super.put(key, value);
    }

    @Override
    public synchronized boolean containsKey(long key) {
      return super.containsKey(key);
    }

    @Override
    public synchronized Entry<T>[] entries() {
      return super.entries();
    }

    @Override
    public synchronized long[] keys() {
      return super.keys();
    }

    @Override
    public synchronized T get(long key) {
      return super.get(key);
    }

    @Override
    public synchronized T remove(long key) {
      return super.remove(key);
    }
  }
}
