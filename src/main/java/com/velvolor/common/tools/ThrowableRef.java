/*
 * Holds a Throwable weakly, registered with a ReferenceQueue, with a hash fixed from its identity
 * at construction so it stays stable after the referent is collected.
 */
package com.velvolor.common.tools;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableRef extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableRef(final Throwable referent, final ReferenceQueue<Throwable> q) {
        super(referent, q);
        if (referent == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        this.identityHash = System.identityHashCode(referent);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o != null && o.getClass() == ThrowableRef.class) {
            if (this == o) {
                return true;
            }
            final ThrowableRef that = (ThrowableRef) o;
            // Needs the same identity hash and the same referent; once both are cleared, get()
            // returns null for each and equality rests on the hash alone.
            return this.identityHash == that.identityHash && this.get() == that.get();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
