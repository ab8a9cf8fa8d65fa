/*
 * Event-reporting callback; the CODE constants are plain ints 0 through 3.
 */
package unnamed;

public interface LogCollector {
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;

    void reportEvent(String event, int code, int count, String description, String data);
}
