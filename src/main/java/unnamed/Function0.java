package unnamed;

/** A no-argument callback, the Java shape of Kotlin's Function0. */
public interface Function0<R> {
    R invoke();
}
