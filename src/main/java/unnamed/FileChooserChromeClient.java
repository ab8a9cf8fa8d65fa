/*
 * Passes WebView file-chooser requests on to a FileChooserCallback given at construction. Both
 * DWebView.OooO00o methods go to openFileChooserCallBack with the accept type, and the capture
 * argument is dropped. onShowFileChooser goes to showFileChooserCallBack.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserChromeClient extends WebChromeClient implements DWebView.OooO00o {

    private FileChooserCallback callback;

    public FileChooserChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> fileChooserParams, String acceptType);
        void showFileChooserCallBack(ValueCallback<Uri[]> fileChooserParams);


    }

    @Override
    public void OooO00o(ValueCallback valueCallback, String acceptType) {
        callback.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public void OooO0O0(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        callback.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        callback.showFileChooserCallBack(filePathCallback);
        // Returning true tells WebView that the app handles the request, so under the
        // WebChromeClient contract the callback must later deliver a value to filePathCallback,
        // null if the user cancels.
        return true;
    }
}
