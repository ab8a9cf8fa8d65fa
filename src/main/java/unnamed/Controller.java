/*
 * Start and stop contract with a running-state query and a way to show a text message.
 */
package unnamed;

public interface Controller {
    void start();

    boolean isRunning();

    void stop();

    void showMessage(String msg);
}
