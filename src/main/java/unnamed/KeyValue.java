/*
 * Empty generic interface over a key type and a value type.
 */
package unnamed;

public interface KeyValue<K, V> {
}
