package c.x.s;

/** Stand-in for the in-app guide service of the c.x.s library (not served): only its log tag is read. */
public final class InsideGuideService {
    public static final String TAG = "InsideGuideService";

    private InsideGuideService() {
    }
}
