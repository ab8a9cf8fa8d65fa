/*
 * Stateless shared consumer that casts each value to SuccessCallback and calls success() on it.
 */
package unnamed;

import java.util.function.Consumer;

public final class SuccessCallbackConsumer implements ValueConsumer {

    public static final SuccessCallbackConsumer INSTANCE = new SuccessCallbackConsumer();

    @Override
    public final void accept(Object value) {
        // A value that is not a SuccessCallback throws ClassCastException, and null throws
        // NullPointerException on the call below.
        SuccessCallback param =
                (SuccessCallback) value;
        param.success();
    }

    @Override
    public Consumer andThen(Consumer after) {
        return ValueConsumerDefaults.andThen(this, after);
    }

}
