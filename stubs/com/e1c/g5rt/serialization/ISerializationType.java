/* Stand-in for the platform serialization library's type: a name within a domain. */
package com.e1c.g5rt.serialization;

public interface ISerializationType {
    SerializationTypeDomain getDomain();

    String getName();
}
