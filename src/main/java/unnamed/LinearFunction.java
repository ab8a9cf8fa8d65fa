package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Doubles;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.concurrent.LazyInit;

/**
 * A simple linear function, defined by a {@link #slope} and an intercept, e.g., {@code y =
 * 3x + 5}. Horizontal and vertical lines are also supported.
 */
@Beta
@GwtIncompatible
public abstract class LinearFunction  {

    /**
     * Starts building a linear function whose graph contains the provided point.
     *
     * @throws IllegalArgumentException if the provided point is non-finite
     */
    public static LineBuilder through(double x0, double y0) {
        Preconditions.checkArgument(Doubles.isFinite(x0) && Doubles.isFinite(y0));
        return new LineBuilder(x0, y0);
    }

    public static final class LineBuilder {

        private final double firstX;
        private final double firstY;

        private LineBuilder(double x0, double y0) {
            firstX = x0;
            firstY = y0;
        }

        /**
         * Returns a function whose graph includes both {@code (firstX, firstY)}, {@code (secondX, secondY)},
         * and all other points on the same line.
         *
         * @throws IllegalArgumentException if either of the provided points is non-finite or if both points are equal
         */
        public LinearFunction withPoint(double secondX, double secondY) {
            Preconditions.checkArgument(Doubles.isFinite(secondX) && Doubles.isFinite(secondY));
            if (secondX == firstX) {
                Preconditions.checkArgument(secondY != firstY);
                return new VerticalLine(firstX);
            }
            return withSlope((secondY - firstY) / (secondX - firstX));
        }

        /**
         * Returns a function whose graph includes the {@code firstX, firstY} along and has the provided
         * slope.
         *
         * @throws IllegalArgumentException if the provided slope is NaN
         */
        public LinearFunction withSlope(double toDouble) {
            boolean b_checkPositionIndex = !Double.isNaN(toDouble);
            Preconditions.checkArgument(b_checkPositionIndex);
            return (Doubles.isFinite(toDouble))
                    ? new SlantedLine(toDouble, firstY - (toDouble * firstX))
                    : new VerticalLine(firstX);
        }
    }

    /**
     * Returns {@code true} if this function cannot be represented in the form {@code y =
     * slope * x + intercept}.
     */
    public abstract boolean isVertical();

    /**
     * Returns {@code true} if this function represents a line with slope {@code 0}.
     */
    public abstract boolean isHorizontal();

    /**
     * Returns the slope of this function, if defined.
     *
     * @throws IllegalStateException if this function is not representable as {@code y = slope * x + intercept}
     */
    public abstract double slope();

    /**
     * Returns the result of applying this function to {@code x}.
     *
     * @throws IllegalStateException if this function is not representable as {@code y = slope * x + intercept}
     */
    public abstract double transform(double x);

    /**
     * Returns a function that represents the inverse of this function. If this function is undefined,
     * {@link #undefined()} is returned.
     */
    public abstract LinearFunction inverse();

    /**
     * Returns a function representing {@code y = constant}.
     */
    public static LinearFunction horizontal(double y) {
        Preconditions.checkArgument(Doubles.isFinite(y));
        return new SlantedLine(0.0, y);
    }

    /**
     * Returns a function representing {@code x = constant}.
     */
    public static LinearFunction vertical(double x) {
        Preconditions.checkArgument(Doubles.isFinite(x));
        return new VerticalLine(x);
    }

    /**
     * Returns a function that represents an undefined linear function.
     */
    public static LinearFunction undefined() {
        return NaNFunction.INSTANCE;
    }

    /**
     * This is the implementation for a function with the following properties.
     *
     * <ul>
     *   <li>It has a finite {@link #slope}.
     *   <li>It has a finite intercept.
     *   <li>{@link #inverse} is lazy loaded.
     *   <li>{@link #isVertical} is {@code false}.
     * </ul>
     */
    public static final class SlantedLine extends LinearFunction {

        public final double slope;
        public final double intercept;

        @LazyInit public LinearFunction inverse;

        public SlantedLine(double slope, double intercept) {
            this.slope = slope;
            this.intercept = intercept;
            this.inverse = null;
        }

        public SlantedLine(double slope, double intercept, LinearFunction inverse) {
            this.slope = slope;
            this.intercept = intercept;
            this.inverse = inverse;
        }

        @Override
        public boolean isVertical() {
            return false;
        }

        @Override
        public boolean isHorizontal() {
            return slope == 0.0;
        }

        @Override
        public double slope() {
            return slope;
        }

        @Override
        public double transform(double x) {
            return (slope * x) + intercept;
        }

        @Override
        public LinearFunction inverse() {
            LinearFunction result = inverse;
            return (result == null) ? inverse = createInverse() : result;
        }

        private LinearFunction createInverse() {
            // isHorizontal
            return (slope != 0.0) ? new SlantedLine(1.0 / slope, -1.0 * intercept / slope, this)
                    : new VerticalLine(intercept, this);
        }

        @Override
        public String toString() {
            return String.format("y = %g * x + %g", slope, intercept);
        }
    }

    /**
     * A vertical line {@code x = constant}; its inverse is lazy loaded.
     */
    public static final class VerticalLine extends LinearFunction {

        public final double x;

        @LazyInit public LinearFunction inverse;

        public VerticalLine(double x) {
            this.x = x;
            this.inverse = null;
        }

        public VerticalLine(double x, LinearFunction inverse) {
            this.x = x;
            this.inverse = inverse;
        }

        @Override
        public boolean isVertical() {
            return true;
        }

        @Override
        public double slope() {
            throw new IllegalStateException();
        }

        @Override
        public double transform(double x) {
            throw new IllegalStateException();
        }

        @Override
        public boolean isHorizontal() {
            return false;
        }

        @Override
        public LinearFunction inverse() {
            LinearFunction result = inverse;
            return (result == null) ? inverse = createInverse() : result;
        }

        private LinearFunction createInverse() {
            return new SlantedLine(0.0, x, this);
        }

        @Override
        public String toString() {
            return String.format("x = %g", x);
        }
    }

    /**
     * An undefined function: slope and values are NaN, and it is its own inverse.
     */
    public static final class NaNFunction extends LinearFunction {

        public static final NaNFunction INSTANCE = new NaNFunction();

        private NaNFunction() {}

        @Override
        public boolean isVertical() {
            return false;
        }

        @Override
        public boolean isHorizontal() {
            return false;
        }

        @Override
        public double slope() {
            return Double.NaN;
        }

        @Override
        public double transform(double x) {
            return Double.NaN;
        }

        @Override
        public LinearFunction inverse() {
            return this;
        }

        @Override
        public String toString() {
            return "NaN";
        }
    }
}
