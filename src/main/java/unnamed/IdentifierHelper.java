/*
 * Asks the MdidSdkHelper SDK for device advertising identifiers and reports them through an
 * IdCallback. requestIds starts the SDK with this object as listener; a returned code from the
 * listed set goes straight to onIdError, otherwise a result may arrive later in OnSupport.
 * OnSupport hands the OAID to onIdSuccess, or reports 1008612 when no supplier is given. Each
 * callback call is skipped when the callback is null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 获取 oaid helper
 */
public class IdentifierHelper implements IIdentifierListener {

    private IdCallback callback;

    public IdentifierHelper(IdCallback callback) {
        this.callback = callback;
    }

    private int initSdk(Context context) {
        // Passes this instance as the listener, so the identifiers come back through OnSupport
        // rather than through the return value.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier id) {
        if (id == null) {
            if (callback != null) {
                callback.onIdError(1008612);
            }
            return;
        }
        // VAID and AAID are read as well, but only the OAID reaches the callback.
        String oaid = id.getOAID();
        String vaid = id.getVAID();
        String aaid = id.getAAID();
        new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(isSupport ? StringDecoder.decode("") : StringDecoder.decode(""))
                .append("\n").append(StringDecoder.decode("")).append(oaid).append("\n")
                .append(StringDecoder.decode("")).append(vaid).append("\n")
                .append(StringDecoder.decode("")).append(aaid).append("\n");

        if (callback != null) {
            callback.onIdSuccess(oaid);
        }
    }

    /**
     * 获取 oaid
     * @param context context
     */
    public void requestIds(Context context) {
        int init = initSdk(context);
        switch (init) {
            // 初始化失败的返回码，回调错误
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                if (callback != null) {
                    callback.onIdError(init);
                }
                break;
        }
    }

    public interface IdCallback {
        /**
         * 获取用户 oaid 成功
         * @param oaid oaid
         */
        void onIdSuccess(@NonNull String oaid);

        /**
         * 获取用户 oaid 失败
         * @param errCode errCode
         */
        void onIdError(int errCode);
    }

}
