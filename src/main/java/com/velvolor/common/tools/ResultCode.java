/*
 * Pairs an int code with a message; both fields are public and mutable, so the getters return
 * whatever was last assigned.
 */
package com.velvolor.common.tools;

public class ResultCode {
    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int code;
    public String message;
}
