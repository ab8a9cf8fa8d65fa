package unnamed;

public interface ValueHolder2<T> extends Function0<T> {

}
