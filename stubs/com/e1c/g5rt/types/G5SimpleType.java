/* Stand-in for the platform's type without type arguments. */
package com.e1c.g5rt.types;

public final class G5SimpleType implements IG5Type {
    private final G5TypeSpec spec;

    public G5SimpleType(G5TypeSpec spec) {
        this.spec = spec;
    }

    @Override
    public G5TypeSpec getSpec() {
        return spec;
    }
}
