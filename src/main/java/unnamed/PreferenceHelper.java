package unnamed;

/** Preference access under the name some callers use; same store as {@link KvStore}. */
public class PreferenceHelper extends KvStore {
}
