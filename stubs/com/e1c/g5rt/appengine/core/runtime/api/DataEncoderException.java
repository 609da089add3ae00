/* Stand-in for the platform's error of data that cannot be decoded. */
package com.e1c.g5rt.appengine.core.runtime.api;

public class DataEncoderException extends Exception {
    public DataEncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
