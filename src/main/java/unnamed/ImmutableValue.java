/*
 * Supplier marked @Immutable, so Error Prone checks that implementations hold no mutable state.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.errorprone.annotations.Immutable;

@Immutable
public interface ImmutableValue<T> extends Supplier<T> {}
