/*
 * Returns the stored value from applyAsLong whatever the operand is, after passing both the value
 * and the operand to a static AtomicLongMap call whose result is discarded.
 */
package unnamed;

import com.google.common.util.concurrent.AtomicLongMap;

import java.util.function.LongUnaryOperator;

public final class ConstantLongOperator implements LongUnaryOperator {
    public final long value;

    public ConstantLongOperator(long value) {
        this.value = value;
    }

    @Override
    public final long applyAsLong(long operand) {
        long result = this.value;
        AtomicLongMap.OooO0Oo(result, operand);
        return result;
    }
}
