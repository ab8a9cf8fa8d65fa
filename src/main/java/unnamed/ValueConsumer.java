/*
 * Consumer-style callback whose andThen chains a java.util.function.Consumer.
 */
package unnamed;

import java.util.function.Consumer;

public interface ValueConsumer<T> {

    public void accept(T t);

    Consumer<T> andThen(Consumer<? super T> after);
}
