/*
 * Forwards findByQName and getByQName to the ITypeSpecByQNameProvider its Supplier returns at call
 * time; ObjectMapperSerializer gives it to G5Module so name lookups use the per-call
 * RequestContext, which in DefaultUiSerializer's case is restricted to serializable types.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.internal;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.serv.ITypeSpecByQNameProvider;
import com.e1c.g5rt.types.utils.QName;

import java8.util.function.Supplier;

final class DelegatingTypeSpecProvider implements ITypeSpecByQNameProvider {
    private final Supplier<ITypeSpecByQNameProvider> typeSpecSupplier;

    DelegatingTypeSpecProvider(Supplier<ITypeSpecByQNameProvider> typeSpecSupplier) {
        this.typeSpecSupplier = typeSpecSupplier;
    }

    @Override
    public G5TypeSpec findByQName(QName name) {
        return typeSpecSupplier.get().findByQName(name);
    }

    @Override
    public G5TypeSpec getByQName(QName name) {
        return typeSpecSupplier.get().getByQName(name);
    }
}
