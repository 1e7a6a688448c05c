/*
 * Robolectric tests of two classes in this package: equality and hashing of c_2 instances built
 * over a referent and a queue, and transactions through a zzd proxy against an in-process binder
 * that records what it gets.
 */
package com.google.android.gms.internal.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.ReferenceQueue;

@RunWith(RobolectricTestRunner.class)
public class InternalsTest {
    @Test
    public void weakReferencesFollowTheReferentsIdentity() {
        ReferenceQueue<Throwable> queue = new ReferenceQueue<Throwable>();
        Throwable t = new Throwable();
        c_2 a = new c_2(t, queue);
        c_2 b = new c_2(t, queue);
        // Two instances over the same Throwable must be equal with equal hashes, one over another
        // Throwable must differ, and the hash must survive clear().
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new c_2(new Throwable(), queue));
        int hash = a.hashCode();
        a.clear();
        assertEquals(hash, a.hashCode());
    }

    /** A binder that records each transaction and answers with the given exception. */
    static class Remote extends Binder {
        int code = -1;
        int flags = -1;
        RuntimeException answer;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            this.flags = flags;
            // enforceInterface throws unless the request starts with the token test.IService, so
            // the proxy must write that descriptor first.
            data.enforceInterface("test.IService");
            // A one-way transaction can arrive without a reply parcel, so an answer is written
            // only when a reply is given.
            if (reply != null) {
                if (answer != null) {
                    reply.writeException(answer);
                } else {
                    reply.writeNoException();
                }
            }
            return true;
        }
    }

    @Test
    public void transactionsCarryTheCodeGivenAndRecycleTheRequest() throws RemoteException {
        Remote remote = new Remote();
        zzd proxy = new zzd(remote, "test.IService") { };

        Parcel request = proxy.j0();
        proxy.k0(7, request);
        assertEquals(7, remote.code);
        assertEquals(0, remote.flags);
        // A data size of zero after the call is how the test sees that the request was recycled.
        assertEquals(0, request.dataSize());

        request = proxy.j0();
        proxy.l0(5, request);
        assertEquals(5, remote.code);
        assertEquals(Binder.FLAG_ONEWAY, remote.flags);
        assertEquals(0, request.dataSize());

        remote.answer = new IllegalStateException("refused");
        try {
            proxy.k0(3, proxy.j0());
            // The catch below does not take an AssertionError, so the test fails when no exception
            // comes back through the reply.
            throw new AssertionError("the reply's exception was not read");
        } catch (IllegalStateException e) {
            assertEquals("refused", e.getMessage());
        }
    }
}
