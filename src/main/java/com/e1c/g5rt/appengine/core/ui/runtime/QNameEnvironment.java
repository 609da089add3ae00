/*
 * Immutable pair of a QNames name set and the EnvironmentKind it belongs to, exposed through
 * getters only; both values are stored exactly as passed, null included.
 */
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.e1c.g5rt.appengine.core.rtmetadata.api.EnvironmentKind;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Набор имён и вид окружения.
 */
public final class QNameEnvironment {
    private final QNames qNames;
    private final EnvironmentKind environmentKind;

    public QNameEnvironment(QNames qNames, EnvironmentKind environmentKind) {
        this.qNames = qNames;
        this.environmentKind = environmentKind;
    }

    public QNames getQNames() {
        return qNames;
    }

    public EnvironmentKind getEnvironmentKind() {
        return environmentKind;
    }
}
