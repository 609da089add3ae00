/*
 * Forwards findLayout to the IStructureLayoutExProvider its Supplier returns at call time;
 * ObjectMapperSerializer uses it so its G5Module finds layouts through the RequestContext of the
 * thread that is currently serializing.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.internal;

import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;

import java8.util.function.Supplier;

public class DelegatingStructureLayoutProvider implements IStructureLayoutExProvider {
    private final Supplier<IStructureLayoutExProvider> layoutProviderSupplier;

    public DelegatingStructureLayoutProvider(
            Supplier<IStructureLayoutExProvider> layoutProviderSupplier) {
        this.layoutProviderSupplier = layoutProviderSupplier;
    }

    @Override
    public IStructureLayoutEx findLayout(IG5StructuralType structtype) {
        return layoutProviderSupplier.get().findLayout(structtype);
    }
}
