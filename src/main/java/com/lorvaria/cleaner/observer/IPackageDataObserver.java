package com.lorvaria.cleaner.observer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The platform's android.content.pm.IPackageDataObserver (AIDL): told when an app's data or cache was removed. */
public interface IPackageDataObserver extends android.os.IInterface {
    String DESCRIPTOR = "android.content.pm.IPackageDataObserver";

    void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IPackageDataObserver {
        static final int TRANSACTION_onRemoveCompleted = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onRemoveCompleted) {
                data.enforceInterface(DESCRIPTOR);
                String packageName = data.readString();
                boolean succeeded = data.readInt() != 0;
                onRemoveCompleted(packageName, succeeded);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
