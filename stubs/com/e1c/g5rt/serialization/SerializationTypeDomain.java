/* Stand-in for the platform serialization library's type domain: a named value. */
package com.e1c.g5rt.serialization;

public final class SerializationTypeDomain {
    private final String name;

    public SerializationTypeDomain(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SerializationTypeDomain
                && ((SerializationTypeDomain) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
