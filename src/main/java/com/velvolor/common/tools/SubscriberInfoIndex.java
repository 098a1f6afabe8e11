package com.velvolor.common.tools;

import org.greenrobot.eventbus.meta.SubscriberInfo;

/** Interface to be implemented by indexes linking subscribers to subscriber information. */
public interface SubscriberInfoIndex {

    /**
     * Returns the subscriber information held for the given subscriber class.
     */
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);

}
