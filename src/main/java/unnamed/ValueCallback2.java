package unnamed;

/**
 * 一个通用的回调接口，用于接收一个 {@code value} 值作为回调的参数。
 *
 * @param <T> The type of the value. 值的数据类型。
 */
public interface ValueCallback2<T> {
    void onValue(T value);
}
