package unnamed;

/** Rotation matrices from rotation vectors, for {@link OrientationTracker}. */
public final class MatrixUtils {

    private MatrixUtils() {
    }

    /**
     * The rotation by |w| radians about the axis w (Rodrigues' formula: R = I + A [w]x + B [w]x^2), with the series
     * of A and B for small angles.
     */
    public static void rotationFromVector(Vector3 w, Matrix3 result) {
        double thetaSq = Vector3.dot(w, w);
        double a;
        double b;
        if (thetaSq < 1.0E-8d) {
            a = 1.0d - thetaSq / 6.0d;
            b = 0.5d;
        } else if (thetaSq < 1.0E-6d) {
            b = 0.5d - thetaSq / 24.0d;
            a = 1.0d - thetaSq / 6.0d * (1.0d - thetaSq / 20.0d);
        } else {
            double theta = Math.sqrt(thetaSq);
            a = Math.sin(theta) / theta;
            b = (1.0d - Math.cos(theta)) / thetaSq;
        }
        double xx = w.x * w.x;
        double yy = w.y * w.y;
        double zz = w.z * w.z;
        result.setIdentity();
        Matrix3 k = new Matrix3();
        k.setColumn(0, vector(-b * (yy + zz), b * w.x * w.y + a * w.z, b * w.x * w.z - a * w.y));
        k.setColumn(1, vector(b * w.x * w.y - a * w.z, -b * (xx + zz), b * w.y * w.z + a * w.x));
        k.setColumn(2, vector(b * w.x * w.z + a * w.y, b * w.y * w.z - a * w.x, -b * (xx + yy)));
        result.plusEquals(k);
    }

    private static Vector3 vector(double x, double y, double z) {
        Vector3 v = new Vector3();
        v.set(x, y, z);
        return v;
    }
}
