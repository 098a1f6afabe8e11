// Stand-in for com.google.firebase.ml.common.FirebaseMLException (Firebase ML, not served here).
package com.google.firebase.ml.common;

public class FirebaseMLException extends Exception {
    /**
     * Takes no error code, unlike Firebase ML's exception, whose constructor also takes one and
     * returns it from getCode().
     */
    public FirebaseMLException(String message) {
        super(message);
    }
}
