/*
 * Receives log messages at info, warning, error and debug levels.
 */
package unnamed;

public interface LogSink {

    void onInfo(String msg);

    void onWarning(String msg);

    void onError(String msg);

    void onDebug(String msg);

}
