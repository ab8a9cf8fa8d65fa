package unnamed;

import java.util.function.LongBinaryOperator;

/** An addition binary operator on longs. */
public final class LongSum implements LongBinaryOperator {

    public static final LongSum INSTANCE = new LongSum();

    @Override
    public final long applyAsLong(long i1, long i2) {
        return i1 + i2;
    }

}
