package unnamed;

/** The result ResultCallback7.onResult reports (no member of it is called in the tree). */
public interface ApiResult {
}
