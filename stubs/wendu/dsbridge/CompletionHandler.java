// Stand-in for DSBridge-Android's wendu.dsbridge.CompletionHandler (not served): how a JS API method answers the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
