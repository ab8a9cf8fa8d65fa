// Stand-in for the vendor OAID library's provider base (renamed into unnamed; the library is not served), as the
// app's SignatureAccountProvider copy uses it: the context and package it asks for, the three hooks a vendor provider
// fills in, and the ID service call over the service's binder.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

public abstract class AbstractAccountProvider {
    protected final Context context;
    protected String packageName;

    public AbstractAccountProvider(Context context) {
        this.context = context;
    }

    /** The intent that binds the vendor's ID service. */
    public abstract Intent createServiceIntent();

    /** Reads the IDs from the bound service. */
    public abstract AccountInfo fetchAccountInfo(IBinder service);

    /** Whether the vendor's ID service is installed. */
    public abstract boolean isServiceAvailable();

    /**
     * Asks the service (interface {@code descriptor}, call {@code code}) for the ID of kind {@code type} of the app
     * {@code pkg} signed {@code sign}; null when the call fails.
     */
    protected String queryAccount(String key, IBinder service, String descriptor, int code, String pkg, String sign,
            String type) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeString(pkg);
            data.writeString(sign);
            data.writeString(type);
            service.transact(code, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (Throwable e) {
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
