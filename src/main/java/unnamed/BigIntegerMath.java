package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.math.DoubleMath;
import com.google.common.math.IntMath;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.math.LongMath;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * A class for arithmetic on values of type {@code BigInteger}.
 */
@GwtCompatible(emulated = true)
public final class BigIntegerMath {
    /**
     * Divides {@code p} by {@code q}, rounding the result according to {@code mode}.
     */
    @GwtIncompatible
    public static BigInteger divide(BigInteger p, BigInteger q, RoundingMode mode) {
        BigDecimal pDec = new BigDecimal(p);
        BigDecimal qDec = new BigDecimal(q);
        return pDec.divide(qDec, 0, mode).toBigIntegerExact();
    }

    /**
     * Returns the smallest power of two greater than or equal to {@code x}.
     */
    @Beta
    public static BigInteger ceilingPowerOfTwo(BigInteger x) {
        return BigInteger.ZERO.setBit(log2(x, RoundingMode.CEILING));
    }

    /** sqrt(2) as a fixed-point number with {@code SQRT2_PRECISION} fractional bits. */
    @VisibleForTesting
    public static final int SQRT2_PRECISION = 256;
    @VisibleForTesting
    public static final BigInteger SQRT2_FIXED_POINT =
            new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);

    /**
     * Returns the largest power of two less than or equal to {@code x}.
     */
    @Beta
    public static BigInteger floorPowerOfTwo(BigInteger x) {
        return BigInteger.ZERO.setBit(log2(x, RoundingMode.FLOOR));
    }

    /**
     * Returns true if {@code x} represents a power of two.
     */
    public static boolean isPowerOfTwo(BigInteger x) {
        Preconditions.checkNotNull(x);
        return x.signum() > 0 && x.getLowestSetBit() == x.bitLength() - 1;
    }

    private BigIntegerMath() {}

    /** Returns {@code sqrt(x)}, rounded with the specified rounding mode. */
    @GwtIncompatible
    public static BigInteger sqrt(BigInteger x,
                                  RoundingMode mode) {
        MathPreconditions.checkNonNegative("x", x);
        if (fitsInLong(x)) {
            return BigInteger.valueOf(LongMath.sqrt(x.longValue(), mode));
        }
        BigInteger result = sqrtFloor(x);
        switch (mode) {
            case UNNECESSARY:
                MathPreconditions.checkRoundingUnnecessary(result.pow(2).equals(x));
                break;
            case DOWN:
            case FLOOR:
                break;
            case UP:
            case CEILING:
                return result.intValue() * result.intValue() == x.intValue()
                        && result.pow(2).equals(x) ? result : result.add(BigInteger.ONE);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                return result.pow(2).add(result).compareTo(x) < 0 ? result.add(BigInteger.ONE) : result;
            default:
                throw new AssertionError();
        }
        return result;
    }

    @GwtIncompatible
    private static BigInteger sqrtFloor(BigInteger x) {
        int log2 = log2(x, RoundingMode.FLOOR);
        BigInteger result;
        // Start from a double approximation; values beyond double range are shifted down by an even amount first.
        if (log2 < Double.MAX_EXPONENT) {
            result = sqrtApprox(x);
        } else {
            int halfPowerSquared = (log2 - 52) & ~1;
            result = sqrtApprox(x.shiftRight(halfPowerSquared)).shiftLeft(halfPowerSquared >> 1);
        }
        // Refine with Newton's method until the estimate stops decreasing.
        BigInteger step = result.add(x.divide(result)).shiftRight(1);
        if (result.equals(step)) {
            return result;
        }
        while (true) {
            BigInteger next = step.add(x.divide(step)).shiftRight(1);
            if (next.compareTo(step) >= 0) {
                return step;
            }
            step = next;
        }
    }

    @GwtIncompatible
    private static BigInteger sqrtApprox(BigInteger x) {
        return DoubleMath.roundToBigInteger(Math.sqrt(x.doubleValue()), RoundingMode.HALF_EVEN);
    }

    private static final double LN10 = Math.log(10);
    private static final double LN2 = Math.log(2);

    /**
     * Returns the base-10 logarithm of {@code x}, rounded according to the specified rounding mode.
     */
    @GwtIncompatible
    public static int log10(BigInteger x, RoundingMode mode) {
        MathPreconditions.checkPositive("x", x);
        if (fitsInLong(x)) {
            return LongMath.log10(x.longValue(), mode);
        }

        int logFloor = (int) (log2(x, RoundingMode.FLOOR) * LN2 / LN10);

        BigInteger powFloor = BigInteger.TEN.pow(logFloor);

        int cmpFloor = powFloor.compareTo(x);

        if (cmpFloor > 0) {
            do {
                logFloor--;
                powFloor = powFloor.divide(BigInteger.TEN);
                cmpFloor = powFloor.compareTo(x);
            } while (cmpFloor > 0);
        } else {
            BigInteger powFloorPlus1 = BigInteger.TEN.multiply(powFloor);
            int cmpFloorPlus1 = powFloorPlus1.compareTo(x);
            while (cmpFloorPlus1 <= 0) {
                logFloor++;
                cmpFloor = cmpFloorPlus1;
                powFloor = powFloorPlus1;
                powFloorPlus1 = BigInteger.TEN.multiply(powFloor);
                cmpFloorPlus1 = powFloorPlus1.compareTo(x);
            }
        }

        switch (mode) {
            case UNNECESSARY:
                MathPreconditions.checkRoundingUnnecessary(cmpFloor == 0);
                // fall through
            case FLOOR:
            case DOWN:
                return logFloor;

            case CEILING:
            case UP:
                return powFloor.equals(x) ? logFloor : logFloor + 1;

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // sqrt(10) is irrational, so log10(x) - logFloor is never exactly 0.5
                return x.pow(2).compareTo(powFloor.pow(2).multiply(BigInteger.TEN)) > 0
                        ? logFloor + 1 : logFloor;

            default:
                throw new AssertionError();
        }

    }

    /**
     * Returns {@code n} choose {@code k}.
     */
    public static BigInteger binomial(int n, int k) {
        MathPreconditions.checkNonNegative("n", n);
        MathPreconditions.checkNonNegative("k", k);
        Preconditions.checkArgument(k <= n, "k (%s) > n (%s)", k, n);
        // Swap if needed to use the shortest method.
        if (k > (n >> 1)) {
            k = n - k;
        }

        if (k < LongMathTables.BIGGEST_BINOMIALS.length && n <= LongMathTables.BIGGEST_BINOMIALS[k]) {
            // Guaranteed to be a long.
            return BigInteger.valueOf(LongMath.binomial(n, k));
        }
        BigInteger accum = BigInteger.ONE;
        long numeratorAccum = n;
        long denominatorAccum = 1;
        int bits = LongMath.log2(n, RoundingMode.CEILING);
        int numeratorBits = bits;
        for (int i = 1; i < k; i++) {
            int p = n - i;
            int q = i + 1;

            numeratorBits += bits;
            // Flush the accumulators into the BigInteger before the long numerator could overflow.
            if (numeratorBits >= Long.SIZE - 1) {
                accum = accum.multiply(BigInteger.valueOf(numeratorAccum))
                        .divide(BigInteger.valueOf(denominatorAccum));
                numeratorAccum = p;
                denominatorAccum = q;
                numeratorBits = bits;
            } else {
                numeratorAccum *= p;
                denominatorAccum *= q;
            }

        }
        return accum.multiply(BigInteger.valueOf(numeratorAccum))
                .divide(BigInteger.valueOf(denominatorAccum));
    }

    /**
     * Returns the product of the given BigIntegers.
     */
    public static BigInteger product(List<BigInteger> nums) {
        return product(nums, 0, nums.size());
    }

    public static BigInteger product(List<BigInteger> nums, int start, int end) {
        int count = end - start;
        switch (count) {
            case 0:
                return BigInteger.ONE;
            case 1:
                return nums.get(start);
            case 2:
                return nums.get(start).multiply(nums.get(start + 1));
            case 3:
                return nums.get(start).multiply(nums.get(start + 1)).multiply(nums.get(start + 2));
            default:
                // Otherwise, divide into two halves and multiply them.
                int m = (end + start) >>> 1;
                return product(nums, start, m).multiply(product(nums, m, end));
        }
    }

    /**
     * Returns {@code n!}, that is, the product of the first {@code n} positive integers, or {@code 1}
     * if {@code n == 0}.
     */
    public static BigInteger factorial(int n) {
        MathPreconditions.checkNonNegative("n", n);

        // If the factorial is small enough, just use LongMath to do it.
        long[] factorials = LongMathTables.FACTORIALS;
        if (n < factorials.length) {
            return BigInteger.valueOf(factorials[n]);
        }

        // Pre-allocate space for our list of intermediate BigIntegers.
        int approxSize = IntMath.divide(n * IntMath.log2(n, RoundingMode.CEILING), Long.SIZE, RoundingMode.CEILING);
        ArrayList<BigInteger> bignums = new ArrayList<BigInteger>(approxSize);

        // Start from the pre-computed maximum long factorial.
        int startingNumber = factorials.length;
        long product = factorials[startingNumber - 1];
        // Strip off 2s from this value.
        int shift = Long.numberOfTrailingZeros(product);
        product >>= shift;

        // Use floor(log2(num)) + 1 to prevent overflow of multiplication.
        int productBits = LongMath.log2(product, RoundingMode.FLOOR) + 1;
        int bits = LongMath.log2(startingNumber, RoundingMode.FLOOR) + 1;
        // Check for the next power of two boundary, to save us a CLZ operation.
        int nextPowerOfTwo = 1 << (bits - 1);

        // Iteratively multiply the longs as big as they can go.
        for (long num = startingNumber; num <= n; num++) {
            // Check to see if the floor(log2(num)) + 1 has changed.
            if ((num & nextPowerOfTwo) != 0) {
                nextPowerOfTwo <<= 1;
                bits++;
            }
            // Get rid of the 2s in num.
            int tz = Long.numberOfTrailingZeros(num);
            long normalNum = num >> tz;
            shift += tz;
            // Adjust floor(log2(num)) + 1.
            int normalBits = bits - tz;
            // If the next multiply could cause an overflow, then store the product and reset.
            if (productBits + normalBits >= Long.SIZE) {
                bignums.add(BigInteger.valueOf(product));
                product = 1;
            }
            product *= normalNum;
            productBits = LongMath.log2(product, RoundingMode.FLOOR) + 1;
        }
        // Check for leftovers.
        if (product > 1) {
            bignums.add(BigInteger.valueOf(product));
        }
        // Efficiently multiply all the intermediate BigIntegers.
        return product(bignums).shiftLeft(shift);
    }

    @GwtIncompatible
    public static boolean fitsInLong(BigInteger x) {
        return x.bitLength() <= Long.SIZE - 1;
    }

    public static int log2(BigInteger x, RoundingMode mode) {
        MathPreconditions.checkPositive("x", Preconditions.checkNotNull(x));
        int logFloor = x.bitLength() - 1;
        switch (mode) {
            case UNNECESSARY:
                MathPreconditions.checkRoundingUnnecessary(isPowerOfTwo(x)); // fall through
            case FLOOR:
            case DOWN:
                return logFloor;

            case CEILING:
            case UP:
                return isPowerOfTwo(x) ? logFloor : logFloor + 1;

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                if (logFloor < SQRT2_PRECISION) {
                    // Since sqrt(2) is irrational, log2(x) - logFloor cannot be exactly 0.5

                    BigInteger halfPower = SQRT2_FIXED_POINT.shiftRight(SQRT2_PRECISION - logFloor);
                    if (x.compareTo(halfPower) <= 0) {
                        return logFloor;
                    } else {
                        return logFloor + 1;
                    }
                }
                return x.pow(2).bitLength() - 1 < (logFloor * 2) + 1 ? logFloor : logFloor + 1;

            default:
                throw new AssertionError();
        }
    }
}
