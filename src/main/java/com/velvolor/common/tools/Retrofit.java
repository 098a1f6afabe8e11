package com.velvolor.common.tools;

/**
 * The web-service client that asks call adapters for its calls.
 */
public class Retrofit {
}
