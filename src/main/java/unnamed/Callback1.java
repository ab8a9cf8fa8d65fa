package unnamed;

/** A one-argument callback, the Java shape of Kotlin's Function1. */
public interface Callback1<A, R> {
    R invoke(A value);
}
