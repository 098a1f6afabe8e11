/*
 * Subclasses decide isAllowed, record counts and report their limit; chained points to the next
 * limiter in the chain.
 */
package com.velvolor.common.tools;

/**
 * A frequency limit; limiters can be chained so that several of them merge into one.
 */
public abstract class FrequencyLimiter {
    public FrequencyLimiter chained;

    public abstract boolean isAllowed();

    public abstract void recordCount(int num);

    public abstract int getLimit();
}
