/*
 * Carries a package-stats result across processes through Binder. Stub runs on the receiving side:
 * asInterface either hands back a local object directly or wraps a remote binder in Proxy. Proxy
 * marshals each callback into a Parcel and sends it one-way, and Stub.onTransact reads it back in
 * the same order: interface token, presence flag, optional PackageStats, then the boolean as an
 * int. Any change to that write order must be mirrored in onTransact.
 */
package com.lorvaria.cleaner.observer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.StringDecoder;

public interface IPackageStatsObserver extends android.os.IInterface {
    public abstract void onGetStatsCompleted(android.content.pm.PackageStats iPackageStats, boolean succeeded)
            throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements IPackageStatsObserver {
        /**
         * The constructor and the Proxy each decode their own token; enforceInterface rejects the
         * call unless those tokens match this descriptor.
         */
        private static final String DESCRIPTOR = StringDecoder.decode("");
        /**
         * The only method code; both Proxy.transact and the onTransact switch key on it.
         */
        public static final int TRANSACTION_onGetStatsCompleted = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            attachInterface(this, StringDecoder.decode(""));
        }

        /**
         * Returns null for a null binder. A same-process Stub is returned as itself, so calls skip
         * parceling. Any other binder gets a new Proxy.
         */
        public static IPackageStatsObserver asInterface(android.os.IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            android.os.IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPackageStatsObserver))) {
                return ((IPackageStatsObserver) iin);
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:

                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onGetStatsCompleted:

                    data.enforceInterface(DESCRIPTOR);

                    android.content.pm.PackageStats PackageStats;
                    // The leading int is the presence flag written by Proxy: 0 means the sender
                    // passed null, and nonzero means a PackageStats parcel follows.
                    if ((data.readInt() != 0)) {
                        PackageStats = android.content.pm.PackageStats.CREATOR.createFromParcel(data);
                    } else {
                        PackageStats = null;
                    }

                    // The boolean travels as an int, so any nonzero value reads as true.
                    boolean boolean_ = (data.readInt() != 0);
                    // Nothing is written to reply, because Proxy sends one-way with a null reply
                    // parcel.
                    this.onGetStatsCompleted(PackageStats, boolean_);
                    return true;
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IPackageStatsObserver {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return StringDecoder.decode("");
            }

            @Override
            public void onGetStatsCompleted(android.content.pm.PackageStats pStats, boolean succeeded)
                    throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(""));
                    if ((pStats != null)) {
                        data.writeInt(1);
                        pStats.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(((succeeded) ? (1) : (0)));
                    // With FLAG_ONEWAY, transact returns without waiting for the remote
                    // onGetStatsCompleted to run.
                    mRemote.transact(Stub.TRANSACTION_onGetStatsCompleted, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
