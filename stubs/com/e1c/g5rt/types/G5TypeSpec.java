/* Stand-in for the platform's type specification: a type known by its names. */
package com.e1c.g5rt.types;

import com.e1c.g5rt.types.utils.QNames;

public final class G5TypeSpec {
    private final QNames qNames;

    public G5TypeSpec(QNames qNames) {
        this.qNames = qNames;
    }

    public QNames getQNames() {
        return qNames;
    }
}
