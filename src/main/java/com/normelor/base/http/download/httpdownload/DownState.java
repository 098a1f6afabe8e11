/*
 * Lifecycle states of a download; only the values are defined here, with no transitions between
 * them.
 */
package com.normelor.base.http.download.httpdownload;

/**
 * The states of a download.
 */
public enum DownState {
    DOWN, PAUSE, STOP, ERROR, FINISH
}
