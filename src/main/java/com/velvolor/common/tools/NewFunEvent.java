package com.velvolor.common.tools;

/**
 * The new-function state changed (the dots on the home page follow it).
 */
public class NewFunEvent {
}
