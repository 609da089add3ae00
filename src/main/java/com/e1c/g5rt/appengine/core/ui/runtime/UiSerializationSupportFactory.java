/*
 * Supplies UiSerializationSupport instances. create always returns the one factory held by the
 * nested holder class, which the JVM initialises on first access, while get, createInstance and
 * newInstance each construct a new UiSerializationSupport; that class has no instance fields.
 */
package com.e1c.g5rt.appengine.core.ui.runtime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UiSerializationSupportFactory implements Factory<UiSerializationSupport> {
    @Override
    public UiSerializationSupport get() {
        return createInstance();
    }

    public UiSerializationSupport createInstance() {
        return newInstance();
    }

    public static UiSerializationSupportFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UiSerializationSupport newInstance() {
        return new UiSerializationSupport();
    }

    private static final class InstanceHolder {
        private static final UiSerializationSupportFactory INSTANCE = new UiSerializationSupportFactory();
    }
}
