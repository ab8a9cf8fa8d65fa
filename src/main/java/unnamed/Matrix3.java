package unnamed;

/** A 3x3 matrix of doubles, row-major, for {@link OrientationTracker}. Results may be written into an operand. */
public class Matrix3 {
    private final double[] m = new double[9];

    public Matrix3() {
    }

    public double get(int row, int col) {
        return m[row * 3 + col];
    }

    private void setAll(double m00, double m01, double m02, double m10, double m11, double m12,
                        double m20, double m21, double m22) {
        m[0] = m00; m[1] = m01; m[2] = m02;
        m[3] = m10; m[4] = m11; m[5] = m12;
        m[6] = m20; m[7] = m21; m[8] = m22;
    }

    public void set(Matrix3 other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    public void setZero() {
        java.util.Arrays.fill(m, 0.0d);
    }

    public void setIdentity() {
        setAll(1, 0, 0, 0, 1, 0, 0, 0, 1);
    }

    /** Sets every diagonal element to {@code d}; the others stay. */
    public void setDiagonal(double d) {
        m[0] = d;
        m[4] = d;
        m[8] = d;
    }

    public void setColumn(int col, Vector3 v) {
        m[col] = v.x;
        m[3 + col] = v.y;
        m[6 + col] = v.z;
    }

    public void scale(double s) {
        for (int i = 0; i < 9; i++) {
            m[i] *= s;
        }
    }

    public void plusEquals(Matrix3 other) {
        for (int i = 0; i < 9; i++) {
            m[i] += other.m[i];
        }
    }

    public void minusEquals(Matrix3 other) {
        for (int i = 0; i < 9; i++) {
            m[i] -= other.m[i];
        }
    }

    /** Writes the transpose of this matrix into {@code result}. */
    public void transpose(Matrix3 result) {
        result.setAll(m[0], m[3], m[6], m[1], m[4], m[7], m[2], m[5], m[8]);
    }

    /** Writes the inverse into {@code result}; false (result untouched) when the matrix is singular. */
    public boolean invert(Matrix3 result) {
        double c00 = m[4] * m[8] - m[5] * m[7];
        double c01 = m[5] * m[6] - m[3] * m[8];
        double c02 = m[3] * m[7] - m[4] * m[6];
        double det = m[0] * c00 + m[1] * c01 + m[2] * c02;
        if (det == 0.0d) {
            return false;
        }
        double inv = 1.0d / det;
        result.setAll(
                c00 * inv, (m[2] * m[7] - m[1] * m[8]) * inv, (m[1] * m[5] - m[2] * m[4]) * inv,
                c01 * inv, (m[0] * m[8] - m[2] * m[6]) * inv, (m[2] * m[3] - m[0] * m[5]) * inv,
                c02 * inv, (m[1] * m[6] - m[0] * m[7]) * inv, (m[0] * m[4] - m[1] * m[3]) * inv);
        return true;
    }

    public static void add(Matrix3 a, Matrix3 b, Matrix3 result) {
        for (int i = 0; i < 9; i++) {
            result.m[i] = a.m[i] + b.m[i];
        }
    }

    /** result = a * b. */
    public static void multiply(Matrix3 a, Matrix3 b, Matrix3 result) {
        double[] x = a.m;
        double[] y = b.m;
        result.setAll(
                x[0] * y[0] + x[1] * y[3] + x[2] * y[6], x[0] * y[1] + x[1] * y[4] + x[2] * y[7],
                x[0] * y[2] + x[1] * y[5] + x[2] * y[8],
                x[3] * y[0] + x[4] * y[3] + x[5] * y[6], x[3] * y[1] + x[4] * y[4] + x[5] * y[7],
                x[3] * y[2] + x[4] * y[5] + x[5] * y[8],
                x[6] * y[0] + x[7] * y[3] + x[8] * y[6], x[6] * y[1] + x[7] * y[4] + x[8] * y[7],
                x[6] * y[2] + x[7] * y[5] + x[8] * y[8]);
    }

    /** result = a * v. */
    public static void multiplyVector(Matrix3 a, Vector3 v, Vector3 result) {
        double[] x = a.m;
        result.set(x[0] * v.x + x[1] * v.y + x[2] * v.z,
                x[3] * v.x + x[4] * v.y + x[5] * v.z,
                x[6] * v.x + x[7] * v.y + x[8] * v.z);
    }
}
