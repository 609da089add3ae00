/* Stand-in for the platform serialization library's serializer of values of one type. */
package com.e1c.g5rt.serialization;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public interface ISerializer<V> {
    ISerializationType getSerializationType();

    void serialize(V value, JsonGenerator jg) throws IOException;
}
