package unnamed;

/** Rotations between directions and back to rotation vectors, for {@link OrientationTracker}. */
public class RotationSolver {
    private final Vector3 axis = new Vector3();
    private final Vector3 unitA = new Vector3();
    private final Vector3 unitB = new Vector3();
    private final Vector3 third = new Vector3();
    private final Matrix3 frameA = new Matrix3();
    private final Matrix3 frameB = new Matrix3();

    /** The smallest rotation that turns direction {@code a} into direction {@code b}. */
    public void computeRotationBetween(Vector3 a, Vector3 b, Matrix3 result) {
        Vector3.cross(a, b, axis);
        if (axis.length() == 0.0d) {
            if (Vector3.dot(a, b) >= 0.0d) {
                result.setIdentity();
            } else {
                // opposite: half a turn about any axis perpendicular to a (R = 2nn^T - I)
                Vector3.perpendicular(a, axis);
                axis.normalize();
                result.setColumn(0, scaled(axis, 2 * axis.x, -1, 0, 0));
                result.setColumn(1, scaled(axis, 2 * axis.y, 0, -1, 0));
                result.setColumn(2, scaled(axis, 2 * axis.z, 0, 0, -1));
            }
            return;
        }
        unitA.copyFrom(a);
        unitB.copyFrom(b);
        axis.normalize();
        unitA.normalize();
        unitB.normalize();
        frameA.setColumn(0, unitA);
        frameA.setColumn(1, axis);
        Vector3.cross(axis, unitA, third);
        frameA.setColumn(2, third);
        frameB.setColumn(0, unitB);
        frameB.setColumn(1, axis);
        Vector3.cross(axis, unitB, third);
        frameB.setColumn(2, third);
        frameA.transpose(frameA);
        Matrix3.multiply(frameB, frameA, result);
    }

    /** The rotation vector (axis times angle in radians) of the rotation matrix {@code r}. */
    public void toAxisAngle(Matrix3 r, Vector3 result) {
        double cos = (r.get(0, 0) + r.get(1, 1) + r.get(2, 2) - 1.0d) * 0.5d;
        result.set((r.get(2, 1) - r.get(1, 2)) / 2.0d, (r.get(0, 2) - r.get(2, 0)) / 2.0d,
                (r.get(1, 0) - r.get(0, 1)) / 2.0d);
        double sin = result.length();
        if (cos > 0.7071067811865476d) {
            if (sin > 0.0d) {
                result.scale(Math.asin(sin) / sin);
            }
        } else if (cos > -0.7071067811865476d) {
            result.scale(Math.acos(cos) / sin);
        } else {
            double angle = Math.PI - Math.asin(sin);
            double d0 = r.get(0, 0) - cos;
            double d1 = r.get(1, 1) - cos;
            double d2 = r.get(2, 2) - cos;
            Vector3 v = new Vector3();
            if (d0 * d0 > d1 * d1 && d0 * d0 > d2 * d2) {
                v.set(d0, (r.get(1, 0) + r.get(0, 1)) / 2.0d, (r.get(0, 2) + r.get(2, 0)) / 2.0d);
            } else if (d1 * d1 > d2 * d2) {
                v.set((r.get(1, 0) + r.get(0, 1)) / 2.0d, d1, (r.get(2, 1) + r.get(1, 2)) / 2.0d);
            } else {
                v.set((r.get(0, 2) + r.get(2, 0)) / 2.0d, (r.get(2, 1) + r.get(1, 2)) / 2.0d, d2);
            }
            if (Vector3.dot(v, result) < 0.0d) {
                v.scale(-1.0d);
            }
            v.normalize();
            v.scale(angle);
            result.copyFrom(v);
        }
    }

    private static Vector3 scaled(Vector3 n, double f, double ex, double ey, double ez) {
        Vector3 v = new Vector3();
        v.set(n.x * f + ex, n.y * f + ey, n.z * f + ez);
        return v;
    }
}
