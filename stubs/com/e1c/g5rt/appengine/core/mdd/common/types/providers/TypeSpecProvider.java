/* Stand-in for the platform's type registry; the server runtime implements it. */
package com.e1c.g5rt.appengine.core.mdd.common.types.providers;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.QName;

public interface TypeSpecProvider {
    /** The spec of that name among the types the options allow, or null. */
    G5TypeSpec findTypeSpec(QName name, TypeLookupOptions options);
}
