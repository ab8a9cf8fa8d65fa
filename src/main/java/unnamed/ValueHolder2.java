package unnamed;

public interface ValueHolder2<T> extends Future2<T> {

}
