/*
 * Base view model that owns one ViewModelScope, created with the instance and returned through
 * ScopeOwner.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractViewModel implements ScopeOwner {

    @NotNull
    public final ViewModelScope scope = new ViewModelScope();

    @Override
    @NotNull
    public final ViewModelScope getScope() {
        return this.scope;
    }
}
