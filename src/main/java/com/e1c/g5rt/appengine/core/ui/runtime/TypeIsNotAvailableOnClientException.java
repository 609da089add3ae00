/*
 * Unchecked exception that carries the G5TypeSpec found unavailable on the client; it sets no
 * message, and getType is the only way to get at the type.
 */
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.e1c.g5rt.types.G5TypeSpec;

public final class TypeIsNotAvailableOnClientException extends RuntimeException {
    private final G5TypeSpec type;

    public TypeIsNotAvailableOnClientException(G5TypeSpec type) {
        this.type = type;
    }

    public G5TypeSpec getType() {
        return type;
    }
}
