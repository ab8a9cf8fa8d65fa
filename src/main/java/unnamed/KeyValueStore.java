package unnamed;

/** The app's key-value store under the name some callers use; same store as {@link KvStore}. */
public class KeyValueStore extends KvStore {
}
