/*
 * Receives a log message tagged with an integer type and one extra value.
 */
package unnamed;

public interface Logger2{
    void log(int cookieType, String message, String value1);
}
