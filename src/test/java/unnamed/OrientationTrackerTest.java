package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OrientationTrackerTest {

    private static Vector3 vec(double x, double y, double z) {
        Vector3 v = new Vector3();
        v.set(x, y, z);
        return v;
    }

    @Test
    public void firstGravityReadingSetsTheRotationAndTurnsIntegrateIt() {
        OrientationTracker tracker = new OrientationTracker();
        assertFalse(tracker.isInitialized());
        tracker.updateWithGyro(vec(9.81, 0, 0), 0L);
        assertTrue(tracker.isInitialized());
        double[] m = tracker.buildRotationMatrix(0);
        // column-major 4x4: the world's up (z) is seen along the device's x axis
        assertEquals(1.0, m[8], 1e-9);
        assertEquals(0.0, m[9], 1e-9);
        assertEquals(0.0, m[10], 1e-9);
        assertEquals(1.0, m[15], 0);

        OrientationTracker turning = new OrientationTracker();
        turning.updateWithAccel(vec(0, 0, 1), 1L);
        turning.updateWithAccel(vec(0, 0, 1), 10_000_001L); // 1 rad/s about z for 10 ms
        double[] r = turning.buildRotationMatrix(0);
        assertEquals(Math.cos(0.01), r[0], 1e-6);
        assertEquals(-Math.sin(0.01), r[1], 1e-6);
    }

    @Test
    public void laterGravityReadingsPullTheRotationTowardThem() {
        OrientationTracker tracker = new OrientationTracker();
        tracker.updateWithGyro(vec(0, 0, 9.81), 0L);
        double s = Math.sin(Math.toRadians(20));
        double c = Math.cos(Math.toRadians(20));
        for (int i = 0; i < 200; i++) {
            tracker.updateWithGyro(vec(9.81 * s, 0, 9.81 * c), i);
        }
        double[] m = tracker.buildRotationMatrix(0);
        assertEquals(s, m[8], 0.02);
        assertEquals(c, m[10], 0.02);
    }
}
