/*
 * Callback with a success path that receives an int code and a failure path that receives a
 * string.
 */
package unnamed;

public interface ResultListener2 {

    void onSuccess(int code);
    void onFail(String res);

}
