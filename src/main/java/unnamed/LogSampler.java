/*
 * Picks a sampling rate from a sample type on a new thread and passes the rate to recordSample.
 * recordSample forwards it to the synchronized applySample, so samples from concurrent threads are
 * applied one at a time.
 */
package unnamed;

import android.content.Context;

public class LogSampler {

    public static final int TYPE_ONE = 0x1;
    public static final int TYPE_TWO = 0x2;
    public static final int TYPE_THREE = 0x3;
    public static final int TYPE_FOUR = 0x4;
    public static final int TYPE_SIX = 0x6;
    public static final int TYPE_FIVE = 0x5;

    /**
     * Public entry point that takes the class-level lock through applySample.
     */
    public static void recordSample(Context context, double sample) {
       applySample(context, sample);
    }

    /**
     * Synchronized on the LogSampler class, so calls from several sampling threads run one after
     * another.
     */
    private static synchronized void applySample(Context context, double sample) {

    }

    /**
     * Returns immediately; the rate lookup and recordSample run on a thread started for each call.
     */
    public static void sampleInBackground(final Context context, final int type) {

        new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {

                // Type 3 yields 0.1 and types 1, 2, 4, 5 and 6 yield 0.05; any other type keeps 0,
                // which is still recorded.
                double sample = 0;
                switch (type) {
                    case TYPE_ONE:
                        sample = 0.05;
                        break;
                    case TYPE_TWO:
                        sample = 0.05;
                        break;
                    case TYPE_THREE:
                        sample = 0.1;
                        break;
                    case TYPE_FOUR:
                        sample = 0.05;
                        break;
                    case TYPE_FIVE:
                        sample = 0.05;
                        break;
                    case TYPE_SIX:
                        sample = 0.05;
                        break;
                    default:
                        break;
                }

                recordSample(context, sample);
            }

        }.start();

    }

}
