/* Stand-in for the platform's error of a request that cannot be trusted. */
package com.e1c.g5rt.appengine.core.runtime.api;

public class UnauthorizedRequestException extends RuntimeException {
    public UnauthorizedRequestException(Throwable cause) {
        super(cause);
    }
}
