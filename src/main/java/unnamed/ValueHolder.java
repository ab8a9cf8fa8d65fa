/*
 * Mutable box for one value; volatile makes each write visible across threads.
 */
package unnamed;

public class ValueHolder<T> {

    public volatile T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
