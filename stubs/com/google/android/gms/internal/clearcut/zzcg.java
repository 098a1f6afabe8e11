// Stand-in for com.google.android.gms.internal.clearcut.zzcg (Play services clearcut, not served
// here): protobuf-lite's GeneratedMessageLite with its extension descriptor, extendable message and
// method numbers.
package com.google.android.gms.internal.clearcut;

import com.velvolor.common.tools.FieldSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class zzcg {
    private static final Map<Class<?>, zzcg> defaults = new ConcurrentHashMap<>();

    /** Runs one of the message's methods (numbered by zzg). */
    public abstract Object zza(int method, Object arg0, Object arg1);

    /** The default instance of a message class: the registered one, else a new one. */
    public static <T extends zzcg> T zzc(Class<T> type) {
        zzcg instance = defaults.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            defaults.put(type, instance);
        }
        return type.cast(instance);
    }

    /** An extension's descriptor: its field number and type. */
    public static final class ExtensionDescriptor {
        public final int number;
        public final zzfl type;

        public ExtensionDescriptor(int number, zzfl type) {
            this.number = number;
            this.type = type;
        }
    }

    /** A message that carries extensions. */
    public abstract static class zzd extends zzcg {
        public FieldSet<ExtensionDescriptor> zzjv = new FieldSet<>();
    }

    /** The method numbers of zza. */
    public static final class zzg {
        public static final int zzkd = 1, zzke = 2, zzkf = 3, zzkg = 4, zzkh = 5, zzki = 6, zzkj = 7;
        private static final int[] all = {zzkd, zzke, zzkf, zzkg, zzkh, zzki, zzkj};

        public static int[] values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0() {
            return all.clone();
        }
    }
}
