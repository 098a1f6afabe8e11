/*
 * Holds a Throwable weakly, with the reference enqueued on the given queue once it is cleared.
 * References compare by the identity of their referent. The identity hash is fixed at
 * construction, so hashCode stays the same after the referent is collected, and a cleared
 * reference can still be found in a hash set.
 */
package com.velvolor.common.tools;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableReference extends WeakReference<Throwable> {
	  public final int identityHash;

	  public ThrowableReference(Throwable referent, ReferenceQueue<Throwable> queue) {
		  
	    super(referent, queue);

	    if (referent == null) 
	      throw new NullPointerException("The referent cannot be null");	    

	    identityHash = System.identityHashCode(referent);
	  } 

	  public final boolean equals(Object o) { 
		  
	    if (o == null || o.getClass() != ThrowableReference.class) 
	      return false;

	    if (this == o) 
	      return true;

	    ThrowableReference that = (ThrowableReference) o;

	    // Equal hashes are not enough, since different objects can share one; both must hold the
	    // very same referent.
	    return identityHash == that.identityHash && get() == that.get();
	  }

	  public final int hashCode() {
	    return identityHash;
	  }

}
