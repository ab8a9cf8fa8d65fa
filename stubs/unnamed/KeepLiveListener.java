package unnamed;

/** Stand-in for the KeepLive library's work listener (com.fanjun.keeplive, not served): told when the work runs or stops. */
public interface KeepLiveListener {
    void onWorking();

    void onStop();
}
