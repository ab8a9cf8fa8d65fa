/*
 * Mutable 3D vector of doubles. Its static helpers write results into a caller-supplied output
 * vector, so objects can be reused without allocating. Axis indices 0, 1 and 2 stand for x, y and
 * z in both maxAbsAxis and setComponent.
 */
package unnamed;

public class Vector3 {
    public double x;
    public double y;
    public double z;

    public static double dot(Vector3 vector3, Vector3 vector32) {
        return (vector3.x * vector32.x) + (vector3.y * vector32.y) + (vector3.z * vector32.z);
    }

    public static void add(Vector3 vector3, Vector3 vector32, Vector3 vector33) {
        vector33.set(vector3.x + vector32.x, vector3.y + vector32.y, vector3.z + vector32.z);
    }

    /**
     * Returns the axis with the largest magnitude, and ties go to the later axis; for example, (3,
     * 3, 1) gives 1 and (2, 1, 2) gives 2.
     */
    public static int maxAbsAxis(Vector3 vector3) {
        double dAbs = Math.abs(vector3.x);
        double dAbs2 = Math.abs(vector3.y);
        double dAbs3 = Math.abs(vector3.z);
        int i = 2;
        if (dAbs > dAbs2) {
            return dAbs > dAbs3 ? 0 : 2;
        }
        if (dAbs2 > dAbs3) {
            i = 1;
        }
        return i;
    }

    /**
     * Writes a unit vector perpendicular to the input by crossing the input with the basis axis
     * just before its largest axis (x wraps to z). For example, (0,0,5) picks y, and the cross
     * product gives (-5,0,0), which normalizes to (-1,0,0). A zero input yields zero. The output
     * must not be the input object, because setZero would wipe it first.
     */
    public static void perpendicular(Vector3 vector3, Vector3 vector32) {
        int iMaxAbsAxis = maxAbsAxis(vector3);
        int i = iMaxAbsAxis + (-1);
        if (i < 0) {
            i = 2;
        }
        vector32.setZero();
        vector32.setComponent(i, 1.0d);
        cross(vector3, vector32, vector32);
        vector32.normalize();
    }

    public static void subtract(Vector3 vector3, Vector3 vector32, Vector3 vector33) {
        vector33.set(vector3.x - vector32.x, vector3.y - vector32.y, vector3.z - vector32.z);
    }

    public static void cross(Vector3 vector3, Vector3 vector32, Vector3 vector33) {
        // All three components are computed before set writes any of them, so the output may be
        // the same object as either input, as perpendicular relies on.
        vector33.set((vector3.y * vector32.z) - (vector3.z * vector32.y), (vector3.z * vector32.x) - (vector3.x * vector32.z), (vector3.x * vector32.y) - (vector3.y * vector32.x));
    }

    public void normalize() {
        double dLength = length();
        // A zero-length vector is left unchanged instead of being divided by zero.
        if (dLength != 0.0d) {
            scale(1.0d / dLength);
        }
    }

    public void setZero() {
        this.z = 0.0d;
        this.y = 0.0d;
        this.x = 0.0d;
    }

    public void scale(double d) {
        this.x *= d;
        this.y *= d;
        this.z *= d;
    }

    public void set(double d, double d2, double d3) {
        this.x = d;
        this.y = d2;
        this.z = d3;
    }

    public void copyFrom(Vector3 vector3) {
        this.x = vector3.x;
        this.y = vector3.y;
        this.z = vector3.z;
    }

    public void setComponent(int i, double d) {
        if (i == 0) {
            this.x = d;
        } else if (i == 1) {
            this.y = d;
        } else {
            this.z = d;
        }
    }

    public double length() {
        double d = this.x;
        double d2 = this.y;
        double d3 = this.z;
        return Math.sqrt((d * d) + (d2 * d2) + (d3 * d3));
    }

    @Override
    public String toString() {
        return "{ " + Double.toString(this.x) + ", " + Double.toString(this.y) + ", " + Double.toString(this.z) + " }";
    }
}
