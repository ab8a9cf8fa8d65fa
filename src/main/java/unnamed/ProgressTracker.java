/*
 * Holds one process-wide progress value in static fields and lowers it on a background thread,
 * posting each new value as a ProgressEvent on the default EventBus. setBaseValue has to come
 * first, because startProgress (while the start time is under three minutes old) and
 * restartProgress derive currentValue from baseValue and then start the thread. startTime and
 * lastSaveTime are loaded through AdStateHelper while still zero and written back there when set.
 * computeSegments and computeSegmentsFromBase split a value into random uneven steps, and
 * computeSegments also fills the delays list that getDelay reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Manages a simple slowly receding progress value driven by a background thread.
 */
public class ProgressTracker {

    /**
     * True from the moment startThread launches a thread until that thread's loop ends, so only
     * one thread lowers the value at a time.
     */
    private static boolean running;
    private static int maxIndex;
    private static float baseValue;
    private static float currentValue;
    private static long startTime;
    private static int pendingState;
    private static float overrideValue;
    private static long lastSaveTime;
    private static boolean active;
    /**
     * Millisecond delays, one per segment, filled by computeSegments and read back through
     * getDelay.
     */
    private static List<Integer> delays;

    public static float getOverrideValue() {
        // An override of zero means unset and yields a fresh random whole number from 2 to 4 on
        // each call.
        return overrideValue == 0F ? new Random().nextInt(3) + 2 : overrideValue;
    }

    public static void setOverrideValue(float x) {
        overrideValue = x;
    }

    public static void setMaxIndex(int i) {
        maxIndex = i;
    }

    public static boolean isActive() {
        return active;
    }

    public static void setPendingState(int value) {
        pendingState = value;
    }

    public static float getCurrentValue() {
        return currentValue;
    }

    public static int getMaxIndex() {
        return maxIndex;
    }

    public static float getCurrentValueAlt() {
        return currentValue;
    }

    public static float setCurrentValue(float value) {
        currentValue = value;
        return value;
    }

    public static int getPendingState() {
        return pendingState;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getStartTimeAlt() {
        return startTime;
    }

    public static float getBaseValue() {
        return baseValue;
    }

    public static void setBaseValue(float value) {
        baseValue = value;
    }

    public static int getDelay(int index) {
        // Negative or too-large indexes, or a call before computeSegments has run, fall back to
        // 500 ms; maxIndex caps the index apart from the list size.
        if (index < 0 || index > maxIndex || delays == null || index >= delays.size()) {
            return 500;
        }
        return delays.get(index);
    }

    public static boolean setRunning(boolean state) {
        running = state;
        return state;
    }

    public static float[] computeSegments(int segments) {
        if (segments == 0) {
            // Zero segments gives a single zero step and leaves delays untouched.
            return new float[]{1.0F * 0};
        }
        Random random = new Random();
        // The extra final slot of the array is never written and stays zero.
        float[] steps = new float[segments + 1];
        if (delays == null) {
            delays = new ArrayList<>();
        } else {
            delays.clear();
        }
        // Each segment covers currentValue / segments, and the total duration is a random 4 to 7
        // seconds; e.g. currentValue 8 with 4 segments and a 6000 ms total gives range 2 and
        // segmentDuration 1500.
        float range = currentValue / (segments * 1F);
        // Per-segment duration in milliseconds, truncated to whole milliseconds
        int segmentDuration = (int) ((random.nextInt(4) + 4) * 1000.0F / segments);
        float n = 50F;
        // Segments come in pairs: an even index takes a random share n of 10 to 59 percent and the
        // next index the rest, so each pair sums to range; with n 30 the example gives steps 0.6
        // and 1.4 with delays 450 and 1050.
        if (segments % 2 == 0) {
            for (int i = 0; i < segments; i++) {
                if (i % 2 == 0) {
                    n = random.nextInt(50) + 10;
                    steps[i] = n * range / 100F;
                    delays.add((int) (segmentDuration * n / 100F));
                } else {
                    steps[i] = (100F - n) * range / 100F;
                    delays.add((int) (segmentDuration * (100F - n) / 100F));
                }
            }
        } else {
            // With an odd count the last segment takes the whole range and its delay is appended
            // after the pairs, so delays stays in step order.
            steps[segments - 1] = range;
            for (int i = 0; i < segments - 1; i++) {
                if (i % 2 == 0) {
                    n = random.nextInt(50) + 10;
                    steps[i] = n * range / 100F;
                    delays.add((int) (segmentDuration * n / 100F));
                } else {
                    steps[i] = (100F - n) * range / 100F;
                    delays.add((int) (segmentDuration * (100F - n) / 100F));
                }
            }
            delays.add(segmentDuration);
        }
        return steps;
    }

    public static float[] computeSegmentsFromBase(int cycles) {
        if (cycles == 0) {
            return new float[]{0F};
        }
        Random rng = new Random();
        float[] increments = new float[cycles + 1];
        // Uses the same pairing as computeSegments on 30 percent of baseValue spread over the
        // cycles, recording no delays; e.g. baseValue 10 with 3 cycles gives step 1, a pair such
        // as 0.45 and 0.55, then 1 in the last slot.
        float step = baseValue * 0.3F / cycles;
        float scale = 50F;
        if (cycles % 2 == 0) {
            for (int i = 0; i < cycles; i++) {
                if (i % 2 == 0) {
                    scale = rng.nextInt(50) + 10;
                    increments[i] = step * scale / 100F;
                } else {
                    increments[i] = (100F - scale) * step / 100F;
                }
            }
        } else {
            increments[cycles - 1] = step;
            for (int i = 0; i < cycles - 1; i++) {
                if (i % 2 == 0) {
                    scale = rng.nextInt(50) + 10;
                    increments[i] = step * scale / 100F;
                } else {
                    increments[i] = (100F - scale) * step / 100F;
                }
            }
        }
        return increments;
    }

    public static boolean isStartTimeExpired() {
        if (startTime == 0) {
            // Zero means not yet loaded, so the stored time is read again on every call while it
            // stays zero; a stored zero counts as expired.
            startTime = AdStateHelper.loadStartTime();
        }
        return System.currentTimeMillis() - startTime > 3 * 60 * 1000;
    }

    public static boolean isLastSaveExpired() {
        if (lastSaveTime == 0) {
            lastSaveTime = AdStateHelper.loadLastSaveTime();
        }
        return System.currentTimeMillis() - lastSaveTime > 3 * 60 * 1000;
    }

    public static void setLastSaveTime(long time) {
        lastSaveTime = time;
        AdStateHelper.saveLastSaveTime(time);
    }

    private static void startThread(float step, long gracePeriod) {
        if (running) {
            return;
        }
        // The flag is set before the thread starts so a call made meanwhile returns early; the
        // thread clears it when its loop exits.
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (active) {
                    if (getCurrentValue() <= 0F) {
                        EventBus.getDefault().post(new ProgressEvent(0F));
                        break;
                    }
                    // While the start time is under three minutes old the value is not lowered;
                    // the thread sleeps until gracePeriod past startTime, e.g. a start 10 s ago
                    // with gracePeriod 90000 sleeps 80000 ms.
                    if (!isStartTimeExpired()) {
                        try {
                            long elapsed = gracePeriod + getStartTime() - System.currentTimeMillis();
                            if (elapsed > 0) {
                                Thread.sleep(elapsed);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    // Each pass lowers the value by step, clamps it at zero and posts it, then
                    // waits three seconds, so step = start / 40 reaches zero in about 40 passes,
                    // two minutes.
                    setCurrentValue(getCurrentValue() - step);
                    if (getCurrentValue() <= 0F) {
                        setCurrentValue(0F);
                        EventBus.getDefault().post(new ProgressEvent(0F));
                        break;
                    }
                    EventBus.getDefault().post(new ProgressEvent(getCurrentValue()));
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                setRunning(false);
            }
        }).start();
    }

    public static void stop() {
        active = false;
    }

    public static void startProgress() {
        if (!isStartTimeExpired()) {
            // Under three minutes after startTime the value restarts at 15 percent of baseValue;
            // after that the current value is kept.
            currentValue = 0.15F * baseValue;
        }
        active = true;
        // e.g. baseValue 100 gives currentValue 15 and step 0.375.
        float step = currentValue / 40F;
        // A zero value starts no thread, though active is still set.
        if (currentValue > 0F) {
            startThread(step, 90000L);
        }
    }

    public static void restartProgress(long offset) {
        // The new start time is kept in memory and stored through AdStateHelper, so later expiry
        // checks measure from it.
        startTime = offset;
        AdStateHelper.saveStartTime(offset);
        // Restarts at 30 percent of baseValue and posts that value at once, before the thread's
        // first drop.
        currentValue = 0.3F * baseValue;
        EventBus.getDefault().post(new ProgressEvent(currentValue));
        float step = currentValue / 40F;
        if (currentValue > 0F) {
            startThread(step, 180000L);
        }
    }
}
