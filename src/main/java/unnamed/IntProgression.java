/*
 * Models a descending integer progression. The constructor fixes the step at -1 and takes the last
 * element from ProgressionUtils, and iteration passes the three values to IntProgressionIterator.
 * Equality and hashing treat all empty progressions alike, and toString prints the range in a
 * "first downTo last step n" form.
 */
package unnamed;

import java.util.Iterator;

public final class IntProgression
        implements Iterable<Integer> {
    public static final Companion Companion = new Companion((byte) 0);
    private final int first;
    private final int last;
    private final int step;

    public IntProgression(int first) {
        this.first = first;
        this.last = ProgressionUtils.getLastElement(first);
        this.step = -1;
    }

    /**
     * A progression is empty when its bounds run against the step: with step -1, first 3 and last
     * 5 gives 3 < 5, so it is empty.
     */
    private final boolean isEmpty() {
        if (this.step > 0) {
            return this.first > this.last;
        }
        return this.first < this.last;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getLast() {
        return this.last;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof IntProgression)) {
            // Two empty progressions are equal whatever their bounds; otherwise all three fields
            // must match.
            if ((!(isEmpty())) || (!(((IntProgression) obj).isEmpty()))) {
                IntProgression other = (IntProgression) obj;
                if ((this.first != other.first) || (this.last != other.last) || (this.step != other.step)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Keeps hashCode consistent with equals, since every empty instance hashes to -1.
            return -1;
        }
        // Example: first 5, last 1, step -1 gives (5*31 + 1)*31 - 1 = 4835.
        return (this.first * 31 + this.last) * 31 + this.step;
    }

    @Override
    public final Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

    @Override
    public final String toString() {
        StringBuilder builder;
        int i;
        if (this.step > 0) {
            builder = new StringBuilder();
            builder.append(this.first);
            builder.append("..");
            builder.append(this.last);
            builder.append(" step ");
            i = this.step;
        } else {
            builder = new StringBuilder();
            builder.append(this.first);
            builder.append(" downTo ");
            builder.append(this.last);
            builder.append(" step ");
            // The step is printed as a positive size, so a progression from 5 to 1 shows as "5
            // downTo 1 step 1".
            i = -this.step;
        }
        builder.append(i);
        return builder.toString();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte b) {
            this();
        }
    }
}
