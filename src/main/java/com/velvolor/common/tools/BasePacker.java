/*
 * Each step keeps its successor, fixed at construction, and subclasses turn source bytes into
 * packed bytes.
 */
package com.velvolor.common.tools;

/**
 * One step of a chain that packs a request body; next is the following step.
 */
public abstract class BasePacker {
    public final BasePacker next;

    public BasePacker(BasePacker next) {
        this.next = next;
    }

    public abstract byte[] packWithDeviceInfo(byte[] src);
}
