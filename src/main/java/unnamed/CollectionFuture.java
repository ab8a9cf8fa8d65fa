/*
 * Combines several input futures into one future whose result is built from all their values,
 * using the aggregation base class ap0. CombinedFutureTask keeps one slot per input and fills slot
 * index as input index completes. At the end it passes the slots to combine and sets the result on
 * the outer future. ListCombinedFuture's combiner turns the slots into an unmodifiable list, with
 * absent values as null.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

@GwtCompatible(emulated = true)
public abstract class CollectionFuture<V, C> extends ap0<V, C> {
    public abstract class CombinedFutureTask extends ap0<V, C>.FutureAggregator {
        /**
         * One slot per input, in input order. It becomes null after releaseInputs, and both
         * callbacks check for that.
         */
        private List<Optional<V>> values;

        public CombinedFutureTask(ImmutableCollection<? extends bq0<? extends V>> futures, boolean allMustSucceed) {
            super(futures, allMustSucceed, true);
            // Filled with nulls so that set(index, ...) works for any input index. An empty input
            // uses an immutable empty list, which needs no slots.
            values = futures.isEmpty() ? ImmutableList.of() : Lists.OooOo0(futures.size());
            for (int i = 0; i < futures.size(); i++) {
                values.add(null);
            }
        }

        @Override
        public final void collectValue(boolean success, int index, V value) {
            List<Optional<V>> values = this.values;
            if (values != null) {
                // Optional.fromNullable stores a null result as absent, so it is distinct from a
                // slot that was never filled.
                values.set(index, Optional.fromNullable(value));
            } else {
                // Once the values are released, a late callback is accepted only if it succeeded
                // or the outer future was cancelled.
                Preconditions.checkArgument(success || CollectionFuture.this.isCancelled(), "Future was done before all dependencies completed");
            }
        }

        @Override
        public final void finishAggregation() {
            List<Optional<V>> values = this.values;
            if (values != null) {
                CollectionFuture.this.setResult(combine(values));
            } else {
                // With the values released, the outer future must already be done to get here.
                Preconditions.checkState(CollectionFuture.this.isDone());
            }
        }

        @Override
        public void releaseInputs() {
            super.releaseInputs();
            this.values = null;
        }

        public abstract C combine(List<Optional<V>> list);
    }

    public static final class ListCombinedFuture<V> extends CollectionFuture<V, List<V>> {
        public ListCombinedFuture(final ImmutableCollection<? extends bq0<? extends V>> futures, final boolean allMustSucceed) {
            super();
            initAggregator(new ListCombiner(futures, allMustSucceed));
        }

        public final class ListCombiner extends CollectionFuture<V, List<V>>.CombinedFutureTask {
            public ListCombiner(final ImmutableCollection<? extends bq0<? extends V>> futures, final boolean allMustSucceed) {
                super(futures, allMustSucceed);
            }

            @Override
            public List<V> combine(final List<Optional<V>> values) {
                final List<V> result = Lists.OooOo0(values.size());
                for (final Optional<V> element : values) {
                    // Slots that were never filled and absent values both become null.
                    result.add((element != null) ? element.orNull() : null);
                }
                return Collections.unmodifiableList(result);
            }
        }
    }

}
