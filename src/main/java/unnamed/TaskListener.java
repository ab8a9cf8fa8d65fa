/*
 * Callback contract for reporting a task's start, completion and cancellation.
 */
package unnamed;

public interface TaskListener {
    void onStart();
    void onComplete();
    void onCancel();
}
