/*
 * Process-wide single holder of an int index, created lazily; -1 means no index is set.
 */
package com.velvolor.common.tools;

public class SharedIndexHolder {

    public static volatile SharedIndexHolder instance;
    public int index = -1;

    public static SharedIndexHolder getInstance() {
        // The volatile field lets this unlocked check see a fully built instance, and the check
        // repeated inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (SharedIndexHolder.class) {
                if (instance == null) {
                    instance = new SharedIndexHolder();
                }
            }
        }
        return instance;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean hasIndex() {
        return -1 !=this.index;
    }
}
