package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 数据载入器
 *
 */
public interface ValueLoader<K, V> {

    /**
     * 获取数据，如果没有就进行加载
     *
     * @param key 键
     * @param loader 用于获取数据
     * @return 不会返回 {@code null}
     */
    @NotNull
    V getOrLoad(K key, @NotNull Function0<? extends V> loader);

}
