/*
 * The tracked rotation is advanced by updateWithAccel, which turns its input vector times the
 * elapsed time into a step rotation and grows the covariance positionCov. updateWithGyro treats
 * its input as a measured gravity direction: the first call after reset seeds the rotation from
 * it, and later calls correct rotation and covariance from the mismatch between the rotated
 * reference gravity and that measurement. buildRotationMatrix extrapolates the current rotation by
 * a given time using the last integrated sample and returns it as a column-major 4×4 array. reset
 * returns everything to the start state, and the public updates lock on the instance.
 */
package unnamed;

/**
 * 姿态估计器：对旋转增量积分，并以重力方向观测做卡尔曼滤波修正，维护当前旋转矩阵。
 */
public class OrientationTracker {
    /**
     * Reused output buffer for toMatrixArray, so each returned array is overwritten by the next
     * call.
     */
    private double[] matrixBuffer = new double[16];
    private Matrix3 rotation = new Matrix3();
    /**
     * Step rotation of the latest update; updateOrientation propagates positionCov through it and
     * then resets it to identity.
     */
    private Matrix3 velocity = new Matrix3();
    /**
     * State covariance of the rotation error, 25 on the diagonal after reset.
     */
    private Matrix3 positionCov = new Matrix3();
    /**
     * Per-step process noise, added as noiseA·dt² in updateWithAccel.
     */
    private Matrix3 noiseA = new Matrix3();
    private Matrix3 noiseB = new Matrix3();
    /**
     * Measurement noise R, rescaled on every updateWithGyro by updateAngleFilter.
     */
    private Matrix3 measurementNoise = new Matrix3();
    /**
     * Holds H·P·Hᵀ + R during a correction, which is then inverted.
     */
    private Matrix3 processNoise = new Matrix3();
    /**
     * Holds the numerically estimated measurement Jacobian H, one column per axis.
     */
    private Matrix3 covariance = new Matrix3();
    /**
     * Gain K = P·Hᵀ·(H·P·Hᵀ + R)⁻¹.
     */
    private Matrix3 gain = new Matrix3();
    /**
     * Innovation: axis-angle error between the rotated reference gravity and the latest
     * measurement.
     */
    private Vector3 accelBias = new Vector3();
    /**
     * Latest vector passed to updateWithGyro, read by rotateVector as the measurement.
     */
    private Vector3 gyroBias = new Vector3();
    private Vector3 accelReading = new Vector3();
    private Vector3 gyroReading = new Vector3();
    private Vector3 residual = new Vector3();
    /**
     * Reference gravity (0, 0, 9.81) that the rotation maps onto the measurement.
     */
    private Vector3 gravityVector = new Vector3();
    private Vector3 upVector = new Vector3();
    /**
     * Last vector given to updateWithAccel, reused by buildRotationMatrix.
     */
    private final Vector3 lastSample = new Vector3();
    private double lastAngle = 0.0d;
    private double filteredDelta = 0.0d;
    private boolean hasFirstDelta = false;
    private boolean stable = true;
    private Matrix3 tmpRotation = new Matrix3();
    private Matrix3 tmpResult = new Matrix3();
    private Vector3 tmpVector = new Vector3();
    private Matrix3 tmpMatrixA = new Matrix3();
    private Matrix3 tmpMatrixB = new Matrix3();
    private Matrix3 tmpMatrixC = new Matrix3();
    private long lastTimestamp;
    private float smoothedDelta;
    private int sampleCount;
    private boolean initialized;
    private boolean ready;

    private Matrix3 scratchMatrix1 = new Matrix3();
    private Matrix3 scratchMatrix2 = new Matrix3();
    private Matrix3 scratchVector1 = new Matrix3();
    private Matrix3 scratchMatrix3 = new Matrix3();
    private Matrix3 scratchMatrix4 = new Matrix3();
    private Vector3 scratchVector2 = new Vector3();
    private Vector3 scratchVector3 = new Vector3();
    private Vector3 scratchVector4 = new Vector3();
    private Vector3 scratchVector5 = new Vector3();
    private Vector3 scratchVector6 = new Vector3();
    private Vector3 scratchVector7 = new Vector3();
    private Vector3 scratchVector8 = new Vector3();
    private Vector3 scratchVector9 = new Vector3();
    private Matrix3 scratchMatrix5 = new Matrix3();
    private Matrix3 scratchMatrix6 = new Matrix3();
    private Matrix3 scratchMatrix7 = new Matrix3();
    private Matrix3 scratchMatrix8 = new Matrix3();
    private Matrix3 scratchMatrix9 = new Matrix3();
    private Matrix3 scratchMatrix10 = new Matrix3();
    private Matrix3 scratchMatrix11 = new Matrix3();
    private Matrix3 scratchMatrix12 = new Matrix3();
    private Matrix3 scratchMatrix13 = new Matrix3();

    private RotationSolver filterSolver;

    /**
     * 对采样间隔做指数平滑，样本足够后标记为稳定
     */
    private void updateSmoothedDelta(float deltaT) {
        if (!hasFirstDelta) {
            smoothedDelta = deltaT;
            sampleCount = 1;
            hasFirstDelta = true;
        } else {
            // Weights 0.95 old and about 0.05 new; e.g. smoothed 0.010 s and a new 0.020 s give
            // 0.0105 s.
            smoothedDelta = (smoothedDelta * 0.95f) + (deltaT * 0.050000012f);
            sampleCount++;
            if (sampleCount > 10) {
                stable = true;
            }
        }
    }

    /**
     * 计算经矩阵旋转后的重力方向与观测值之间的误差（轴角形式）
     */
    private void rotateVector(Matrix3 matrix, Vector3 outVec) {
        // Maps the reference gravity through matrix, then expresses the rotation from that result
        // to the measurement in gyroBias as an axis-angle vector in outVec.
        Matrix3.multiplyVector(matrix, gravityVector, accelReading);
        filterSolver.computeRotationBetween(accelReading, gyroBias, scratchMatrix12);
        filterSolver.toAxisAngle(scratchMatrix12, outVec);
    }

    /**
     * Matrix3 转 double[16] 数组（列主序，3×3 部分之外置为单位阵）。
     */
    private double[] toMatrixArray(Matrix3 matrix) {
        int row;
        int col;
        for (row = 0; row < 3; row++) {
            for (col = 0; col < 3; col++) {
                // Column-major: element (row, col) lands at col·4 + row, e.g. (1, 2) at index 9.
                matrixBuffer[(col * 4) + row] = matrix.get(row, col);
            }
        }
        double[] matrixArray = matrixBuffer;
        // Zeroes the rest of the fourth row and column and sets index 15 to 1, giving no
        // translation.
        matrixArray[11] = 0.0d;
        matrixArray[7] = 0.0d;
        matrixArray[3] = 0.0d;
        matrixArray[14] = 0.0d;
        matrixArray[13] = 0.0d;
        matrixArray[12] = 0.0d;
        matrixArray[15] = 1.0d;
        return matrixArray;
    }

    /**
     * 根据读数模长的变化调整观测噪声
     */
    private void updateAngleFilter(double angle) {
        double deltaAngle = Math.abs(angle - lastAngle);
        lastAngle = angle;
        // Half-weight average, so a single jump of 0.3 from a filteredDelta of 0 raises it to 0.15
        // and reaches the cap at once.
        filteredDelta = (deltaAngle * 0.5d) + (filteredDelta * 0.5d);
        // filteredDelta 0 gives 0.75 (variance 0.5625, the reset value) and rises linearly to the
        // cap of 7 at 0.15 (variance 49), so a jittery measurement counts for less.
        double noiseScale = Math.min(7.0d, (filteredDelta / 0.15d) * 6.25d + 0.75d);
        measurementNoise.setDiagonal(noiseScale * noiseScale);
    }

    /**
     * 用状态转移矩阵传播协方差，并重置转移矩阵
     */
    private void updateOrientation() {
        // P = V·P·Vᵀ goes through scratch matrices so no output aliases an input; V is reset
        // afterwards so a later call does not apply the same step again.
        velocity.transpose(scratchMatrix10);
        Matrix3.multiply(positionCov, scratchMatrix10, scratchMatrix11);
        Matrix3.multiply(velocity, scratchMatrix11, positionCov);
        velocity.setIdentity();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public OrientationTracker() {
        this.filterSolver = new RotationSolver();
        reset();
    }

    /**
     * lastTimestamp 0 makes the next updateWithAccel only record its sample, and initialized false
     * makes the next updateWithGyro reseed the rotation from its measurement.
     */
    public synchronized void reset() {
        lastTimestamp = 0L;
        rotation.setIdentity();
        velocity.setIdentity();
        positionCov.setZero();
        positionCov.setDiagonal(25.0d);
        noiseA.setZero();
        noiseA.setDiagonal(1.0d);
        noiseB.setZero();
        noiseB.setDiagonal(0.0625d);
        measurementNoise.setZero();
        measurementNoise.setDiagonal(0.5625d);
        processNoise.setZero();
        covariance.setZero();
        gain.setZero();
        accelBias.setZero();
        gyroBias.setZero();
        accelReading.setZero();
        gyroReading.setZero();
        residual.setZero();
        gravityVector.set(0.0d, 0.0d, 9.81d);
        upVector.set(0.0d, 1.0d, 0.0d);
        initialized = false;
        ready = false;
    }

    public synchronized void updateWithAccel(Vector3 sensorVec, long timestamp) {
        float dt;
        // The first call after reset has no interval and only stores the timestamp and sample.
        if (lastTimestamp != 0) {
            // Timestamps are in nanoseconds; e.g. a 10 000 000 ns gap gives dt 0.01 s.
            dt = (timestamp - lastTimestamp) * 1.0E-9f;
            // Gaps over 40 ms are treated as dropouts: the smoothed interval, or 0.01 s when not
            // stable, replaces them and they stay out of the average.
            if (dt > 0.04f) {
                if (stable) {
                    dt = smoothedDelta;
                } else {
                    dt = 0.01f;
                }
            } else {
                updateSmoothedDelta(dt);
            }
            gyroReading.copyFrom(sensorVec);
            // Negated, so the step rotates by -dt times the input; the rotation is then
            // left-multiplied by this step.
            gyroReading.scale(-dt);
            MatrixUtils.rotationFromVector(gyroReading, velocity);
            tmpMatrixB.set(rotation);
            Matrix3.multiply(velocity, rotation, tmpMatrixB);
            rotation.set(tmpMatrixB);
            // Propagates positionCov through this step before the process noise is added.
            updateOrientation();

            tmpMatrixC.set(noiseA);
            // With noiseA at 1 on the diagonal, dt 0.01 adds 0.0001 per axis.
            tmpMatrixC.scale(dt * dt);
            positionCov.plusEquals(tmpMatrixC);
        }
        lastTimestamp = timestamp;
        lastSample.copyFrom(sensorVec);
    }

    /**
     * Predicts without changing state: applies the last sample over dt on top of the current
     * rotation, as updateWithAccel would, and returns the shared buffer from toMatrixArray.
     */
    public double[] buildRotationMatrix(double dt) {
        Vector3 tmpTrigWorkspace = this.tmpVector;
        tmpTrigWorkspace.copyFrom(lastSample);
        tmpTrigWorkspace.scale(-dt);

        Matrix3 tmpRotationWorkspace = this.tmpRotation;
        MatrixUtils.rotationFromVector(tmpTrigWorkspace, tmpRotationWorkspace);

        Matrix3 tmpResultWorkspace = this.tmpResult;
        Matrix3.multiply(tmpRotationWorkspace, rotation, tmpResultWorkspace);

        return toMatrixArray(tmpResultWorkspace);
    }

    public synchronized void updateWithGyro(Vector3 angVelocity, long timestamp) {
        // Stored before the branch because rotateVector reads gyroBias as the measurement.
        gyroBias.copyFrom(angVelocity);
        double angularSpeed = gyroBias.length();
        updateAngleFilter(angularSpeed);
        if (initialized) {
            // Innovation for the current rotation, written into accelBias.
            rotateVector(rotation, accelBias);
            // 数值求观测雅可比矩阵
            for (int i = 0; i < 3; i++) {
                Vector3 delta = scratchVector4;
                delta.setZero();
                // Perturbs axis i by 1e-7; the difference of the two errors times 1e7, its
                // reciprocal, becomes column i of H.
                delta.setComponent(i, 1.0E-7d);
                MatrixUtils.rotationFromVector(delta, scratchMatrix1);
                Matrix3.multiply(scratchMatrix1, rotation, scratchMatrix2);
                rotateVector(scratchMatrix2, scratchVector2);
                Vector3 rotated = scratchVector2;
                Vector3.subtract(accelBias, rotated, scratchVector3);
                scratchVector3.scale(10000000.0d);
                covariance.setColumn(i, scratchVector3);
            }
            covariance.transpose(scratchVector1);
            // S = H·P·Hᵀ + R is built in processNoise and inverted into scratchVector1.
            Matrix3.multiply(positionCov, scratchVector1, scratchMatrix3);
            Matrix3.multiply(covariance, scratchMatrix3, scratchMatrix4);
            Matrix3.add(scratchMatrix4, measurementNoise, processNoise);
            processNoise.invert(scratchVector1);
            covariance.transpose(scratchMatrix3);
            Matrix3.multiply(scratchMatrix3, scratchVector1, scratchMatrix4);
            // K = P·Hᵀ·S⁻¹; residual = K·innovation is the rotation correction.
            Matrix3.multiply(positionCov, scratchMatrix4, gain);
            Matrix3.multiplyVector(gain, accelBias, residual);
            Matrix3.multiply(gain, covariance, scratchVector1);
            scratchMatrix3.setIdentity();
            scratchMatrix3.minusEquals(scratchVector1);
            // P = (I - K·H)·P.
            Matrix3.multiply(scratchMatrix3, positionCov, scratchVector1);
            positionCov.set(scratchVector1);
            // Turns the correction into a rotation, applies it to the rotation and propagates P
            // through it.
            MatrixUtils.rotationFromVector(residual, velocity);
            Matrix3 tmpVelocity = velocity;
            Matrix3 tmpRotation = rotation;
            Matrix3.multiply(tmpVelocity, tmpRotation, rotation);
            updateOrientation();
        } else {
            // The first measurement seeds the rotation as the rotation between the reference
            // gravity and the measured vector, with no covariance update.
            filterSolver.computeRotationBetween(gravityVector, gyroBias, rotation);
            initialized = true;
        }
    }
}
