/*
 * Keeps each key mapped to a collection of values, made by the subclass's createCollection, inside
 * a backing map that every Map call is passed to. The value-level methods look up a key's
 * collection, create and store one on first use, and then act on it, with every method here
 * locking on this instance so that the lookup and the change happen together. Views returned by
 * entrySet, keySet and values are the backing map's own.
 */
package collect;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A map of keys to collections of values that delegates to a backing map.
 * Most operations are synchronized.
 */
public abstract class SynchronizedMultiMap<K, V, C extends Collection<V>>
    implements Map<K, C> {

  public Map<K, C> backingMap;

  public SynchronizedMultiMap(Map<K, C> backingMap) {
    this.backingMap = backingMap;
  }

  @Override
  public synchronized C put(K key, C value) {
    return backingMap.put(key, value);
  }

  /**
   * Returns the key's collection size after the add, so whether a repeated value raises the count
   * depends on the collection type C.
   */
  public synchronized int addValue(K key, V value) {
    C s = backingMap.get(key);
    if (s == null) {
      s = createCollection();
      backingMap.put(key, s);
    }
    s.add(value);
    return s.size();
  }

  public synchronized boolean removeValue(K key, V value) {
    C s = backingMap.get(key);

    if (s == null) {
      return false;
    }

    boolean result = s.remove(value);

    // Runs even when remove found nothing, so a key left with an empty collection is dropped here
    // and does not linger.
    if (s.isEmpty()) {
      backingMap.remove(key);
    }

    return result;
  }

  @Override
  public synchronized void clear() {
    backingMap.clear();
  }

  @Override
  public synchronized boolean containsKey(Object key) {
    return backingMap.containsKey(key);
  }

  @Override
  public synchronized boolean containsValue(Object value) {
    return backingMap.containsValue(value);
  }

  /**
   * Merges every key's values into one fresh collection; whether values shared between keys appear
   * twice depends on C.
   */
  public synchronized C allValues() {
    C result = createCollection();
    for (C set : backingMap.values()) {
      result.addAll(set);
    }
    return result;
  }

  @Override
  public synchronized Set<Entry<K, C>> entrySet() {
    return backingMap.entrySet();
  }

  @Override
  public synchronized boolean equals(Object o) {
    return backingMap.equals(o);
  }

  @Override
  public synchronized int hashCode() {
    return backingMap.hashCode();
  }

  @Override
  public synchronized boolean isEmpty() {
    return backingMap.isEmpty();
  }

  @Override
  public synchronized Set<K> keySet() {
    return backingMap.keySet();
  }

  @Override
  public synchronized void putAll(Map<? extends K, ? extends C> map) {
    backingMap.putAll(map);
  }

  @Override
  public synchronized int size() {
    return backingMap.size();
  }

  @Override
  public synchronized Collection<C> values() {
    return backingMap.values();
  }

  public synchronized boolean containsEntry(K key, V value) {
    C set = backingMap.get(key);
    if (set == null) {
      return false;
    }
    return set.contains(value);
  }

  @Override
  public synchronized C get(Object object) {
    return backingMap.get(object);
  }

  @Override
  public synchronized C remove(Object key) {
    return backingMap.remove(key);
  }

  public synchronized boolean containsAnyValue(V value) {
    for (C collection : backingMap.values()) {
      if (collection.contains(value)) {
        return true;
      }
    }
    return false;
  }

  /**
   * The collection is created and stored before addAll, so an empty toAdd still leaves the key
   * mapped to an empty collection.
   */
  public synchronized boolean addAllValues(K key, Collection<V> toAdd) {
    C targetList = backingMap.get(key);

    if (targetList == null) {
      targetList = createCollection();
      backingMap.put(key, targetList);
    }

    return targetList.addAll(toAdd);

  }

  public synchronized int countValues(K key) {
    Collection<V> values = backingMap.get(key);
    if (values == null) {
      return 0;
    }

    return values.size();
  }

  /**
   * Counts values, not keys: for {a=[1,2], b=[3]} this returns 3 while size() returns 2.
   */
  public synchronized int totalSize() {
    int size = 0;
    for (C set : backingMap.values()) {
      size += set.size();
    }
    return size;
  }

  /**
   * Called for each new key and by allValues, so it must return a new empty collection each time.
   */
  public abstract C createCollection();

}
