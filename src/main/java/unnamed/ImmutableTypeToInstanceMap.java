package unnamed;

import com.google.common.collect.ForwardingMap;
import com.google.common.reflect.TypeToInstanceMap;

import com.google.common.annotations.Beta;
import com.google.common.collect.ImmutableMap;
import com.google.common.reflect.TypeToken;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

/**
 * Immutable map from type tokens to instances; all mutating methods throw
 * {@link UnsupportedOperationException}.
 */
@Beta
public final class ImmutableTypeToInstanceMap<B> extends ForwardingMap<TypeToken<? extends B>, B> implements TypeToInstanceMap<B> {

  private final ImmutableMap<TypeToken<? extends B>, B> map;

  /**
   * Returns a new builder for an immutable ImmutableTypeToInstanceMap.
   */
  public static <B> Builder<B> builder() {
    return new Builder<B>();
  }

  /**
   * Returns a new empty immutable ImmutableTypeToInstanceMap.
   */
  public static <B> ImmutableTypeToInstanceMap<B> empty() {
    return new ImmutableTypeToInstanceMap<B>(ImmutableMap.<TypeToken<? extends B>, B>of());
  }

  private <T extends B> T lookup(TypeToken<T> type) {
    return (T) map.get(type);
  }

  /**
   * Returns the instance stored for the given type token, or null if there is no such instance.
   */
  @Override
  public <T extends B> T getInstanceByToken(TypeToken<T> type) {
    return lookup(type.rejectTypeVariables());
  }

  /**
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @CanIgnoreReturnValue
  @Override
  @Deprecated
  public <T extends B> T putInstance(TypeToken<T> type, T value) {
    throw new UnsupportedOperationException();
  }

  /**
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @CanIgnoreReturnValue
  @Override
  @Deprecated
  public B put(TypeToken<? extends B> key, B value) {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the instance of the provided type or null if there is no such instance.
   */
  @Override
  public <T extends B> T getInstance(Class<T> type) {
    return lookup(TypeToken.of(type));
  }

  /**
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @Deprecated
  @Override
  public void putAll(Map<? extends TypeToken<? extends B>, ? extends B> map) {
    throw new UnsupportedOperationException();
  }

  /**
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @CanIgnoreReturnValue
  @Deprecated
  @Override
  public <T extends B> T putInstance(Class<T> type, T value) {
    throw new UnsupportedOperationException();
  }

  private ImmutableTypeToInstanceMap(ImmutableMap<TypeToken<? extends B>, B> map) {
    this.map = map;
  }

  @Override public Map<TypeToken<? extends B>, B> delegate() {
    return map;
  }

  /**
   * A builder for creating immutable ImmutableTypeToInstanceMap instances.
   */
  @Beta
  public static final class Builder<B> {

    private final ImmutableMap.Builder<TypeToken<? extends B>, B> mapBuilder =
        ImmutableMap.builder();

    private Builder() {}

    public ImmutableTypeToInstanceMap<B> build() {
      return new ImmutableTypeToInstanceMap<B>(mapBuilder.OooO00o());
    }

    @CanIgnoreReturnValue
    public <T extends B> Builder<B> with(TypeToken<T> type, T value) {
      mapBuilder.put(type.rejectTypeVariables(), value);
      return this;
    }

    @CanIgnoreReturnValue
    public <T extends B> Builder<B> withClass(Class<T> type, T value) {
      mapBuilder.put(TypeToken.of(type), value);
      return this;
    }
  }
}
