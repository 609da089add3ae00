/*
 * Decides whether a type may reach the client by asking TypeSpecProvider for its spec under
 * client-type lookup options; DefaultUiSerializer passes isAvailableOnClient to the serializer as
 * its type filter.
 */
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypeLookupOptions;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypeSpecProvider;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScope;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;

import java.util.Set;

import javax.inject.Inject;

/**
 * Проверяет доступность типов на клиенте.
 */
@RuntimeScope
public final class TypeAvailabilityChecker {
    private final TypeSpecProvider typeSpecProvider;

    @Inject
    TypeAvailabilityChecker(TypeSpecProvider typeSpecProvider) {
        this.typeSpecProvider = typeSpecProvider;
    }

    public boolean isAvailableOnClient(G5TypeSpec type) {
        // A null result from the lookup of the spec's default qualified name means the type is not
        // available on the client.
        return typeSpecProvider.findTypeSpec(type.getQNames().inDefault(), TypeLookupOptions.clientTypes()) != null;
    }

    /**
     * Checks the type's own spec first, then each type argument recursively; with argument sets
     * {A} and {B, C} it checks A, B and C in that order and stops at the first failure. Any type
     * that is not G5SimpleType is cast to G5GenType.
     */
    public boolean isAvailableOnClient(IG5Type type) {
        if (!isAvailableOnClient(type.getSpec())) {
            return false;
        }

        if (type instanceof G5SimpleType) {
            return true;
        }

        G5GenType genType = (G5GenType) type;
        for (Set<IG5Type> typeArgs : genType.getTypeArgs()) {
            for (IG5Type arg : typeArgs) {
                if (!isAvailableOnClient(arg)) {
                    return false;
                }
            }
        }

        return true;
    }
}
