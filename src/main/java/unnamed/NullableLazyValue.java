package unnamed;

public interface NullableLazyValue<T> extends Function0<T> {

}
