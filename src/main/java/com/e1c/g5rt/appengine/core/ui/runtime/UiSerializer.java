/*
 * Contract for reading and writing UI payloads on streams, as plain objects or as typed or untyped
 * G5 values, optionally limited to given serialization domains; DefaultUiSerializer implements it.
 */
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.e1c.g5rt.serialization.SerializationTypeDomain;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

public interface UiSerializer {
    <T> T readObject(InputStream in, Class<T> type);
    boolean hasSerializer(Object value, Set<SerializationTypeDomain> domains);
    void writeObject(OutputStream out, Object value);
    void writeTypedG5Value(OutputStream out, Object value);
    void writeTypedValue(OutputStream out, Object value, Set<SerializationTypeDomain> domains);
    void writeUntypedG5Value(OutputStream out, Object value);
}
