package unnamed;

import java.util.function.Consumer;

/**
 * Chaining of a {@link ValueConsumer} with a following consumer.
 */
public final class ValueConsumerDefaults {
    private ValueConsumerDefaults() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Consumer andThen(ValueConsumer first, Consumer after) {
        java.util.Objects.requireNonNull(after);
        return value -> {
            first.accept(value);
            after.accept(value);
        };
    }
}
