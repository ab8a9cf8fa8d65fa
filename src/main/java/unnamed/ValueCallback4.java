/*
 * Callback that receives a single long value.
 */
package unnamed;

public interface ValueCallback4 {

    void onValue(long value);

}
