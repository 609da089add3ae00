/* Stand-in for the platform's generic type: one set of allowed types per type parameter. */
package com.e1c.g5rt.types;

import java.util.List;
import java.util.Set;

public final class G5GenType implements IG5Type {
    private final G5TypeSpec spec;
    private final List<Set<IG5Type>> typeArgs;

    public G5GenType(G5TypeSpec spec, List<Set<IG5Type>> typeArgs) {
        this.spec = spec;
        this.typeArgs = typeArgs;
    }

    @Override
    public G5TypeSpec getSpec() {
        return spec;
    }

    public List<Set<IG5Type>> getTypeArgs() {
        return typeArgs;
    }
}
