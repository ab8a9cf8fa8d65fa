package unnamed;

/** A three-argument callback (context, intent, text), the Java shape of Kotlin's Function3. */
public interface ContextIntentCallback<A, B, C, R> {
    R invoke(A context, B intent, C text);
}
