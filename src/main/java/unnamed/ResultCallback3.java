/*
 * Reports an operation's string result or error, plus a separate completion signal.
 */
package unnamed;

public interface ResultCallback3 {
    void onSuccess(String balance);

    void onFailure(String error);

    void complete();
}
