package unnamed;

import java.math.BigInteger;

/** The tables {@link BigIntegerMath} takes its small results from: what fits in a long. */
final class LongMathTables {

    /** n! for every n whose factorial fits in a long (0..20). */
    static final long[] FACTORIALS = new long[21];

    /** For each k, the largest int n for which n choose k fits in a long (k = 0..33). */
    static final int[] BIGGEST_BINOMIALS = new int[34];

    static {
        FACTORIALS[0] = 1L;
        for (int n = 1; n < FACTORIALS.length; n++) {
            FACTORIALS[n] = FACTORIALS[n - 1] * n;
        }
        BigInteger max = BigInteger.valueOf(Long.MAX_VALUE);
        for (int k = 0; k < BIGGEST_BINOMIALS.length; k++) {
            long lo = k;
            long hi = Integer.MAX_VALUE;
            while (lo < hi) {
                long mid = (lo + hi + 1) >>> 1;
                if (choose(mid, k).compareTo(max) <= 0) {
                    lo = mid;
                } else {
                    hi = mid - 1;
                }
            }
            BIGGEST_BINOMIALS[k] = (int) lo;
        }
    }

    private static BigInteger choose(long n, int k) {
        BigInteger result = BigInteger.ONE;
        for (int i = 0; i < k; i++) {
            result = result.multiply(BigInteger.valueOf(n - i)).divide(BigInteger.valueOf(i + 1));
        }
        return result;
    }

    private LongMathTables() {
    }
}
