package unnamed;

import com.google.errorprone.annotations.Immutable;

@Immutable
public interface ImmutableValue<T> extends ValueHolder<T> {}
