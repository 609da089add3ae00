/* Stand-in for the platform's structure type; the stand-in library has no structure values. */
package com.e1c.g5rt.types.struct;

public interface IG5StructuralType extends com.e1c.g5rt.types.IG5Type {
}
