package com.velvolor.common.tools;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zentetec.common.utils.thread.ThreadPool;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one event bus (AppEventBus, EventSink and EventBusHelper are the same bus). A
 * subscriber is a public one-argument method marked with EventHandler, EventSubscribe or
 * wwWWWWWwWWwWWww; it receives every posted event its parameter type accepts, on the thread its
 * threadMode names. An annotated method also delivers to the overrides of subclasses.
 */
public class EventHub {
    private static final EventHub DEFAULT = new EventHub();
    private static final String TAG = "EventHub";

    private final Map<Object, List<Method>> registered = new IdentityHashMap<>();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private Handler mainHandler;

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final ThreadMode threadMode;

        Subscription(Object subscriber, Method method, ThreadMode threadMode) {
            this.subscriber = subscriber;
            this.method = method;
            this.threadMode = threadMode;
        }
    }

    protected EventHub() {
    }

    public static EventHub getDefault() {
        return DEFAULT;
    }

    public static EventHub getInstance() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (registered.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                ThreadMode mode = threadModeOf(m);
                if (mode == null || m.getParameterTypes().length != 1
                        || !Modifier.isPublic(m.getModifiers()) || Modifier.isStatic(m.getModifiers())) {
                    continue;
                }
                if (seen.add(m.getName() + ">" + m.getParameterTypes()[0].getName())) {
                    // Public methods of non-public (e.g. anonymous) classes need this to be called.
                    m.setAccessible(true);
                    methods.add(m);
                    subscriptions.add(new Subscription(subscriber, m, mode));
                }
            }
        }
        registered.put(subscriber, methods);
    }

    private static ThreadMode threadModeOf(Method m) {
        EventHandler handler = m.getAnnotation(EventHandler.class);
        if (handler != null) {
            return handler.threadMode();
        }
        EventSubscribe subscribe = m.getAnnotation(EventSubscribe.class);
        if (subscribe != null) {
            return subscribe.threadMode();
        }
        wwWWWWWwWWwWWww other = m.getAnnotation(wwWWWWWwWWwWWww.class);
        return other != null ? other.threadMode() : null;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return registered.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        if (registered.remove(subscriber) == null) {
            return;
        }
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                subscriptions.remove(s);
            }
        }
    }

    public void post(final Object event) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription s : subscriptions) {
            if (!s.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    invoke(s, event);
                }
            };
            switch (s.threadMode) {
                case MAIN:
                    if (mainThread) {
                        delivery.run();
                    } else {
                        main().post(delivery);
                    }
                    break;
                case MAIN_ORDERED:
                    main().post(delivery);
                    break;
                case BACKGROUND:
                    if (mainThread) {
                        ThreadPool.runOnNonUIThread(delivery);
                    } else {
                        delivery.run();
                    }
                    break;
                case ASYNC:
                    ThreadPool.runOnNonUIThread(delivery);
                    break;
                default:
                    delivery.run();
            }
        }
    }

    private synchronized Handler main() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void invoke(Subscription s, Object event) {
        // A subscriber unregistered after the post was queued no longer receives it.
        if (!subscriptions.contains(s)) {
            return;
        }
        try {
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to " + s.method, e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
