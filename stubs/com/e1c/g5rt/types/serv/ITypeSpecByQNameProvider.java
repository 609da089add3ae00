/* Stand-in for the platform's type lookup by name; one abstract method, so a lambda can be one. */
package com.e1c.g5rt.types.serv;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.QName;

public interface ITypeSpecByQNameProvider {
    /** The spec of that name, or null when the type is unknown. */
    G5TypeSpec findByQName(QName name);

    /** The spec of that name; an unknown type fails. */
    default G5TypeSpec getByQName(QName name) {
        G5TypeSpec spec = findByQName(name);
        if (spec == null) {
            throw new IllegalArgumentException("Unknown type: " + name);
        }
        return spec;
    }
}
