/*
 * Orders zzi objects by ascending zzah and uses the String order of name when the zzah values are
 * equal.
 */
package com.velvolor.common.tools;

import com.google.android.gms.phenotype.zzi;

import java.util.Comparator;

public final class FlagComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object other) {
        zzi first = (zzi) obj;
        zzi second = (zzi) other;
        int firstKey = first.zzah;
        int secondKey = second.zzah;
        // Example: zzah 3 against zzah 5 gives -2.
        return firstKey == secondKey ? first.name.compareTo(second.name) : firstKey - secondKey;
    }
}
