/*
 * Multiset iteration helpers built on the entry set. Each helper visits each distinct element once
 * through its entry. forEachElement expands an entry into repeated calls, so {a×2, b×1} gives a,
 * a, b. forEachEntry makes a single call per entry with the element and its count. Both helpers
 * reject a null consumer up front. spliterator just returns the multiset's own.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.Beta;
import com.google.common.collect.Multiset;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

/**
 * Default {@code forEach} and {@code spliterator} helpers for {@link Multiset}.
 */
public final class MultisetForEach {

    public static void forEachElement(Multiset<?> multiset,
            Consumer consumer) {
        Preconditions.checkNotNull(consumer);
        multiset.entrySet().forEach((entry) -> {
            Object element = entry.getElement();
            int count = entry.getCount();
            for (int i = 0; i < count; i++) {
                consumer.accept(element);
            }
        });
    }

    @Beta
    public static void forEachEntry(
            Multiset<?> multiset,
            ObjIntConsumer consumer) {
        Preconditions.checkNotNull(consumer);
        multiset.entrySet().forEach(
                entry -> consumer.accept(entry.getElement(), entry.getCount()));
    }

    public static Spliterator spliterator(Multiset<?> multiset) {
        return multiset.spliterator();
    }
}
