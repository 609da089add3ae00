/* Stand-in for the platform's SPI that adds serialization support to the shared G5 module. */
package com.e1c.g5rt.appengine.core.commons.spi;

import com.e1c.g5rt.serialization.G5Module;

public interface SerializationSupport {
    void registerSerializationSupport(G5Module.Builder builder);
}
