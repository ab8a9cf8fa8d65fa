/*
 * Routes each accepted value to ResultDispatcher.Helper.dispatch after casting it to Result2, so
 * any other type throws ClassCastException; INSTANCE is the shared object.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * 把收到的每个值交给 ResultDispatcher.Helper 处理的消费者。
 */
public final class ResultConsumer implements ValueConsumer {

    /** 本消费者的实例 */
    public static final ResultConsumer INSTANCE = new ResultConsumer();

    @Override
    public final void accept(Object value) {
        ResultDispatcher.Helper.dispatch((Result2) value);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return ConsumerDefaults.andThen(this, consumer);
    }
}
