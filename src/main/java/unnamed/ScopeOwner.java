package unnamed;

/**
 * Owner of a {@link ViewModelScope}.
 */
public interface ScopeOwner {
    ViewModelScope getScope();
}
