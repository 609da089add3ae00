/*
 * Creates ObjectMapperSerializer instances. get and createInstance take the current
 * Set<SerializationSupport> from the held Provider and pass it to newInstance, so every call
 * constructs a new serializer, and because the constructor runs configure, each one builds its own
 * G5Module and ObjectMapper. create wraps a Provider, and newInstance lets callers pass the set
 * directly.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.internal;

import com.e1c.g5rt.appengine.core.commons.spi.SerializationSupport;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class ObjectMapperSerializerFactory implements Factory<ObjectMapperSerializer> {
    private final Provider<Set<SerializationSupport>> serializationSupportsProvider;

    public ObjectMapperSerializerFactory(
            Provider<Set<SerializationSupport>> serializationSupportsProvider) {
        this.serializationSupportsProvider = serializationSupportsProvider;
    }

    @Override
    public ObjectMapperSerializer get() {
        return createInstance();
    }

    public ObjectMapperSerializer createInstance() {
        return newInstance(serializationSupportsProvider.get());
    }

    public static ObjectMapperSerializerFactory create(
            Provider<Set<SerializationSupport>> serializationSupportsProvider) {
        return new ObjectMapperSerializerFactory(serializationSupportsProvider);
    }

    public static ObjectMapperSerializer newInstance(
            Set<SerializationSupport> serializationSupports) {
        return new ObjectMapperSerializer(serializationSupports);
    }
}
