/*
 * Supplies TypeAvailabilityChecker instances for injection. get and provideInstance pull a
 * TypeSpecProvider from the held Provider on every call and hand it to newInstance, so each call
 * yields a new checker. create wraps a Provider, and newInstance lets callers pass the
 * TypeSpecProvider directly.
 */
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypeSpecProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TypeAvailabilityCheckerFactory implements Factory<TypeAvailabilityChecker> {
    private final Provider<TypeSpecProvider> typeSpecProviderHolder;

    public TypeAvailabilityCheckerFactory(Provider<TypeSpecProvider> typeSpecProviderHolder) {
        this.typeSpecProviderHolder = typeSpecProviderHolder;
    }

    @Override
    public TypeAvailabilityChecker get() {
        return provideInstance();
    }

    public TypeAvailabilityChecker provideInstance() {
        return newInstance(typeSpecProviderHolder.get());
    }

    public static TypeAvailabilityCheckerFactory create(
            Provider<TypeSpecProvider> typeSpecProviderHolder) {
        return new TypeAvailabilityCheckerFactory(typeSpecProviderHolder);
    }

    public static TypeAvailabilityChecker newInstance(TypeSpecProvider typeSpecProvider) {
        return new TypeAvailabilityChecker(typeSpecProvider);
    }
}
