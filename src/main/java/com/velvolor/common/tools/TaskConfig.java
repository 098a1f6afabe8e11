package com.velvolor.common.tools;

/**
 * The settings an event task runs with.
 */
public class TaskConfig {
}
