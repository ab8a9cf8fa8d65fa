package unnamed;

/** A no-argument callback, the Java shape of Kotlin's Function0. */
public interface Future2<R> {
    R invoke();
}
