package com.e1c.g5rt.appengine.core.ui.runtime.internal;

import com.e1c.g5rt.serialization.IG5TypeFilter;
import com.e1c.g5rt.types.IG5Type;

import java8.util.function.Supplier;

/**
 * An {@link IG5TypeFilter} implementation that forwards all calls to a delegate supplied
 * on demand.
 */
public final class DelegatingTypeFilter implements IG5TypeFilter {
    /**
     * The supplier is read on every check, so no delegate is cached.
     */
    private final Supplier<IG5TypeFilter> typeFilterSupplier;

    public DelegatingTypeFilter(Supplier<IG5TypeFilter> typeFilterSupplier) {
        this.typeFilterSupplier = typeFilterSupplier;
    }

    @Override
    public boolean checkType(IG5Type type) {
        return typeFilterSupplier.get().checkType(type);
    }
}
