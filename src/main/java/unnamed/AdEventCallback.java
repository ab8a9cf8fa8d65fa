/*
 * Declares listener callbacks for a lifecycle of start, pause, resume, stop, finish, cancel and
 * destroy, plus message, error, text, refresh and clear notifications and an enabled query.
 */
package unnamed;

@common.annotation.Marker
public interface AdEventCallback {

    void onStart();

    void onMessage(String mes);

    void onError(String error);

    void onStop();

    void onPause();

    void onResume();

    void onFinish();

    void onDestroy();


    void onCancel();


    void onText(CharSequence data);


    void onRefresh();


    void onClear();


    boolean isEnabled();

}
