/*
 * Base for binder client proxies: j0 starts a request parcel stamped with the interface
 * descriptor, and k0 or l0 sends it under a transaction code. k0 waits for a reply and l0 sends
 * one-way. Both recycle the passed parcel even when the call throws, so callers must not touch it
 * after sending.
 */
package com.google.android.gms.internal.gcm;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzd implements IInterface
{
    private final IBinder remote;
    private final String descriptor;

    protected zzd(final IBinder binder, final String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel j0() {
        final Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    protected final void k0(final int n, final Parcel parcel) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(n, parcel, obtain, 0);
            // Rethrows, as a local exception, any exception the remote side wrote into the reply.
            obtain.readException();
        }
        finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    protected final void l0(final int n, final Parcel parcel) throws RemoteException {
        try {
            // A one-way call, with no reply and no wait.
            this.remote.transact(n, parcel, null, IBinder.FLAG_ONEWAY);
        }
        finally {
            parcel.recycle();
        }
    }
}
