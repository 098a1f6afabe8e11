/*
 * Caches entries per context class loader in a two-level map: the outer map is keyed by loader and
 * each inner map by key, holding weak references registered with a queue. get looks up an entry
 * under the cacheof lock and builds a missing one outside the lock from a copied key. It then
 * rechecks, so an entry stored by a racing thread wins, and finally removes references the
 * collector has cleared.
 */
package com.velvolor.common.tools;

import freemarker.core.BugException;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WeakCache {
    public static String nameOf(NamedKey key) {
        return key.name();
    }
    public static CacheEntry get(CacheKey key, Map cacheof, ReferenceQueue queue, ValueFactory factory) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map mapOfLoader;
        CacheEntry entry;
        // The cacheof monitor guards both the outer map and every inner map; no other lock is
        // used.
        synchronized(cacheof) {
            mapOfLoader = (Map)cacheof.get(loader);
            if (mapOfLoader == null) {
                mapOfLoader = new HashMap();
                cacheof.put(loader, mapOfLoader);
                entry = null;
            } else {
                Reference value = (Reference)mapOfLoader.get(key);
                // A reference whose entry has been collected counts as a miss.
                entry = value != null ? (CacheEntry)value.get() : null;
            }
        }
        if (entry != null) {
            return entry;
        }
        // The factory gets the copy, not the caller's key, and the copy is also what gets stored.
        key = (CacheKey)key.copy(true);
        CacheEntry newEntry = factory.create(key);
        // A newly created entry that reports itself invalid raises BugException before anything is
        // cached.
        if (!newEntry.isValid()) {
            throw new BugException();
        }
        synchronized(cacheof) {
            Reference reference = (Reference)mapOfLoader.get(key);
            CacheEntry canon = reference != null ? (CacheEntry)reference.get() : null;
            // If another thread stored a live entry meanwhile, that entry is returned and the new
            // one is dropped; a cleared reference is overwritten.
            if (canon == null) {
                mapOfLoader.put(key, new WeakReference(newEntry, queue));
            } else {
                newEntry = canon;
            }
        }

        expungeStale(cacheof, queue);
        return newEntry;
    }

    public interface ValueFactory {
        CacheEntry create(CacheKey key);
    }

    // Removes the first cached entry whose weak reference has been cleared, for each queued reference
    public static void expungeStale(Map cacheof, ReferenceQueue queue) {
        while(true) {
            Reference staleRef = queue.poll();
            if (staleRef == null) {
                return;
            }

            synchronized(cacheof) {
                Iterator i = cacheof.values().iterator();

                search:
                while(i.hasNext()) {
                    Map m = (Map)i.next();
                    Iterator j = m.values().iterator();

                    while(j.hasNext()) {
                        // Matching is by identity; break search ends the scan after the first hit,
                        // and inner maps emptied this way stay in the outer map.
                        if (j.next() == staleRef) {
                            j.remove();
                            break search;
                        }
                    }
                }
            }
        }
    }
}
