/* Stand-in for the platform serialization library's plain serialization type. */
package com.e1c.g5rt.serialization;

public final class SystemSerializationType implements ISerializationType {
    private final SerializationTypeDomain domain;
    private final String name;

    public SystemSerializationType(SerializationTypeDomain domain, String name) {
        this.domain = domain;
        this.name = name;
    }

    @Override
    public SerializationTypeDomain getDomain() {
        return domain;
    }

    @Override
    public String getName() {
        return name;
    }
}
