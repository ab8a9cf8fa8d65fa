/*
 * Stateless shared consumer that casts each accepted value to DataItem and passes it to
 * DataPipeline$Steps.process. Chaining through andThen is delegated to ConsumerDefaults.
 */
package unnamed;

import java.util.function.Consumer;

public final class DefaultConsumer implements ValueConsumer {

    public static final DefaultConsumer INSTANCE = new DefaultConsumer();

    @Override
    public final void accept(Object value) {
        DataPipeline$Steps.process((DataItem) value);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return ConsumerDefaults.andThen(this, consumer);
    }
}
