/* Stand-in for the platform's structure layout; the stand-in library has no structure values. */
package com.e1c.g5rt.types.struct.layout;

public interface IStructureLayoutEx {
}
