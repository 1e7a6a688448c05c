/*
 * Holds a Throwable weakly, with equals and hashCode based on the referent's identity so it can
 * act as a hash key, and is put on the given queue once the referent is collected.
 */
package com.google.android.gms.internal.gcm;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

final class c_2 extends WeakReference<Throwable>
{
    private final int hash;

    public c_2(final Throwable referent, final ReferenceQueue<Throwable> queue)
    {
        super(referent, queue);
        Objects.requireNonNull(referent, "The referent cannot be null");
        // The hash is cached here because get() yields null after collection, yet hashCode must
        // stay stable.
        this.hash = System.identityHashCode(referent);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null || o.getClass() != c_2.class) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final c_2 other = (c_2)o;
        return this.hash == other.hash && this.get() == other.get();
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
