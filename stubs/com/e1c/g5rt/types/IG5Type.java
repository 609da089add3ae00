/* Stand-in for the platform's type: a spec, with type arguments when generic. */
package com.e1c.g5rt.types;

public interface IG5Type {
    G5TypeSpec getSpec();
}
