/*
 * Checks arguments and arithmetic results, throwing with a message that shows the value that
 * failed. The sign checks throw IllegalArgumentException and return the value unchanged when it
 * passes, so a call can wrap an expression. The rounding, range and overflow checks take a
 * condition the caller has already computed and throw ArithmeticException when it is false.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.math.BigInteger;
import java.math.RoundingMode;

@GwtCompatible
@CanIgnoreReturnValue
public final class MathPreconditions {

  public static int checkPositive(String role, int x) {
    if (x <= 0) {
      throw new IllegalArgumentException(role + " (" + x + ") must be > 0");
    }
    return x;
  }

  public static long checkPositive(String role, long x) {
    if (x <= 0) {
      throw new IllegalArgumentException(role + " (" + x + ") must be > 0");
    }
    return x;
  }

  public static BigInteger checkPositive(String role, BigInteger x) {
    // signum is -1, 0 or 1, so <= 0 rejects both zero and negative values.
    if (x.signum() <= 0) {
      throw new IllegalArgumentException(role + " (" + x + ") must be > 0");
    }
    return x;
  }

  public static int checkNonNegative(String role, int x) {
    if (x < 0) {
      throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
    }
    return x;
  }

  public static long checkNonNegative(String role, long x) {
    if (x < 0) {
      throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
    }
    return x;
  }

  public static BigInteger checkNonNegative(String role, BigInteger x) {
    if (x.signum() < 0) {
      throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
    }
    return x;
  }

  public static double checkNonNegative(String role, double x) {
    // NaN fails both x >= 0 and x < 0, so the negated >= test rejects NaN, where a plain x < 0
    // test would let it through.
    if (!(x >= 0)) { // not x < 0, to work with NaN.
      throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
    }
    return x;
  }

  public static void checkRoundingUnnecessary(boolean condition) {
    if (!condition) {
      throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
    }
  }

  public static void checkInRangeForRoundingInputs(
      boolean condition, double input, RoundingMode mode) {
    if (!condition) {
      throw new ArithmeticException(
          "rounded value is out of range for input " + input + " and rounding mode " + mode);
    }
  }

  /**
   * Example: checkNoOverflow(false, "checkedAdd", 2147483647, 1) throws "overflow:
   * checkedAdd(2147483647, 1)".
   */
  public static void checkNoOverflow(boolean condition, String methodName, int a, int b) {
    if (!condition) {
      throw new ArithmeticException("overflow: " + methodName + "(" + a + ", " + b + ")");
    }
  }

  public static void checkNoOverflow(boolean condition, String methodName, long a, long b) {
    if (!condition) {
      throw new ArithmeticException("overflow: " + methodName + "(" + a + ", " + b + ")");
    }
  }

  /**
   * The private constructor keeps this class from being instantiated.
   */
  private MathPreconditions() {}
}
