/* Stand-in for the platform's set of a type's names: only the default name is kept. */
package com.e1c.g5rt.types.utils;

public final class QNames {
    private final QName defaultName;

    public QNames(QName defaultName) {
        this.defaultName = defaultName;
    }

    public QName inDefault() {
        return defaultName;
    }
}
