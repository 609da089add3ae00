/* Stand-in for the platform's type lookup options: the two that this module asks with. */
package com.e1c.g5rt.appengine.core.mdd.common.types.providers;

public enum TypeLookupOptions {
    CLIENT_TYPES,
    SERIALIZABLE_TYPES;

    /** Only the types that exist on the client. */
    public static TypeLookupOptions clientTypes() {
        return CLIENT_TYPES;
    }

    /** Every type that can be serialized, on the server too. */
    public static TypeLookupOptions serializableTypes() {
        return SERIALIZABLE_TYPES;
    }
}
