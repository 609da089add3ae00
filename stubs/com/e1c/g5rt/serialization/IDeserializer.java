/* Stand-in for the platform serialization library's deserializer of values of one type. */
package com.e1c.g5rt.serialization;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public interface IDeserializer<V> {
    V deserialize(JsonParser jp) throws IOException;
}
