/*
 * Extends a sorted entry map so that freezing it also freezes list-valued entries. Entries in both
 * the array part and the overflow set whose key reports zzjm() get their List value replaced by an
 * unmodifiable view, and then the superclass locks the map itself.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.firebase_ml.zzmh;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImmutableFieldMap extends SortedEntryMap {
  public ImmutableFieldMap(int initialCapacity) {
    super(initialCapacity, null);
  }

  // Wraps repeated field values in unmodifiable lists before the map itself is frozen.
  @Override
  public final void makeImmutable() {
    // The guard skips the wrapping on an already immutable map; the superclass call still runs.
    if (!isImmutable()) {
      for (int i = 0; i < getArrayEntryCount(); i++) {
        Map.Entry entry = getArrayEntry(i);
        if (((zzmh) entry.getKey()).zzjm()) {
          entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
        }
      }
      // Entries beyond the array part live in the overflow set and need the same wrapping.
      for (Map.Entry entry : getOverflowEntries()) {
        if (((zzmh) entry.getKey()).zzjm()) {
          entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
        }
      }
    }
    super.makeImmutable();
  }
}
