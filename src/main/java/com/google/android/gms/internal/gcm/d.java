/*
 * Records that t2 was suppressed by t by adding it to the collection that b.a returns for t.
 */
package com.google.android.gms.internal.gcm;

import java.util.Objects;

final class d extends a_2
{
    private final b_2 b = new b_2();

    @Override
    public final void a(final Throwable t, final Throwable t2) {
        // Tested before the null check, so two null arguments raise IllegalArgumentException, not
        // NullPointerException.
        if (t2 == t) {
            throw new IllegalArgumentException("Self suppression is not allowed.", t2);
        }
        Objects.requireNonNull(t2, "The suppressed exception cannot be null.");
        this.b.a(t, true).add(t2);
    }
}
