package unnamed;

public interface NullableLazyValue<T> extends Future2<T> {

}
