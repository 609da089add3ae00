/* Stand-in for the platform's SPI that adds a runtime's own serializers and deserializers. */
package com.e1c.g5rt.appengine.core.runtime.spi;

import com.e1c.g5rt.serialization.G5TypesSerializationSupportProvider;

public interface SerializationSupportRegistrar {
    void register(G5TypesSerializationSupportProvider.Builder builder);
}
