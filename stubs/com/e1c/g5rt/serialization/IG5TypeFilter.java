/* Stand-in for the platform serialization library's filter of the G5 types that may be written. */
package com.e1c.g5rt.serialization;

import com.e1c.g5rt.types.IG5Type;

public interface IG5TypeFilter {
    boolean checkType(IG5Type type);
}
