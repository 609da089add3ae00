/* Stand-in for the platform's qualified type name: only what this module and its stand-ins call. */
package com.e1c.g5rt.types.utils;

public final class QName {
    private final String name;

    public QName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QName && ((QName) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
