package com.velvolor.common.tools;

/**
 * The main page finished showing (MainActivity no longer waits for it).
 */
public class PageReadyEvent {
}
