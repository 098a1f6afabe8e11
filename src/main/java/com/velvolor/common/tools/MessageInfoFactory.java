/*
 * Singleton MessageFactory that handles only subclasses of zzcg. isSupported checks assignability.
 * factoryFor repeats that check and throws IllegalArgumentException for any other class. It then
 * gets the MessageInfo by calling zza, with zzg.zzkf and two nulls, on what zzcg.zzc returns for
 * the class.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.clearcut.zzcg;

public final class MessageInfoFactory implements MessageFactory {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();
    
    public static MessageInfoFactory getInstance() {
        return INSTANCE;
    }
    
    @Override
    public final boolean isSupported(Class<?> clazz) {
        return zzcg.class.isAssignableFrom(clazz);
    }
    
    @Override
    public final MessageInfo factoryFor(Class<?> clazz) {
        if (!zzcg.class.isAssignableFrom(clazz)) {
            String s;
            throw new IllegalArgumentException(
                    (s = String.valueOf(clazz.getName())).length() != 0
                            ? "Unsupported message type: ".concat(s)
                            : new String("Unsupported message type: "));
        }
        try {
            // The cast is unchecked, so a wrong type raises ClassCastException, and the catch
            // below wraps that with the class name too.
            return (MessageInfo) zzcg.zzc(clazz.asSubclass(zzcg.class)).zza
                    (zzcg.zzg.zzkf, null, null);
        } catch (Exception e) {
            String s;
            throw new RuntimeException(
                    (s = String.valueOf(clazz.getName())).length() != 0 ? "Unable to get message info for ".concat(s) : new String("Unable to get message info for "),
                    e);
        }
    }
}
