/* Stand-in for the platform's structure layout lookup; G5Module keeps it and never asks it. */
package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.struct.IG5StructuralType;

public interface IStructureLayoutExProvider {
    IStructureLayoutEx findLayout(IG5StructuralType structtype);
}
