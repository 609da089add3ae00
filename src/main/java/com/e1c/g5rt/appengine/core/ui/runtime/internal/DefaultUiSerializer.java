/*
 * Runtime-facing UiSerializer that forwards every call to ObjectMapperSerializer together with a
 * RequestContext built from this runtime's services. ensureContext creates the context on the
 * first call and then reuses it; it combines type lookup among serializable types,
 * client-availability filtering through TypeAvailabilityChecker, the structure layout provider and
 * a support provider assembled from every SerializationSupportRegistrar. Every public method calls
 * ensureContext before delegating, so the serializer never receives a null context from here.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.internal;

import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypeLookupOptions;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypeSpecProvider;
import com.e1c.g5rt.appengine.core.runtime.spi.SerializationSupportRegistrar;
import com.e1c.g5rt.appengine.core.ui.runtime.TypeAvailabilityChecker;
import com.e1c.g5rt.appengine.core.ui.runtime.UiSerializer;
import com.e1c.g5rt.serialization.G5TypesSerializationSupportProvider;
import com.e1c.g5rt.serialization.ISerializationSupportProvider;
import com.e1c.g5rt.serialization.SerializationTypeDomain;
import com.e1c.g5rt.types.serv.ITypeSpecByQNameProvider;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;

import dagger.Lazy;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

import javax.inject.Inject;

public final class DefaultUiSerializer implements UiSerializer {
    private final ObjectMapperSerializer serializer;
    private final TypeSpecProvider typeProvider;
    private final TypeAvailabilityChecker typeChecker;
    private final IStructureLayoutExProvider layoutProvider;
    /**
     * Wrapped in Lazy so the registrar set is resolved only when ensureContext first runs, not at
     * construction.
     */
    private final Lazy<Set<SerializationSupportRegistrar>> serializationRegistrars;

    /**
     * Null until the first serializer call; after that it holds the same context for the life of
     * this instance.
     */
    private ObjectMapperSerializer.RequestContext context;

    @Inject
    DefaultUiSerializer(
            ObjectMapperSerializer serializer,
            TypeSpecProvider typeProvider,
            TypeAvailabilityChecker typeChecker,
            IStructureLayoutExProvider layoutProvider,
            Lazy<Set<SerializationSupportRegistrar>> serializationRegistrars) {
        this.serializer = serializer;
        this.typeProvider = typeProvider;
        this.typeChecker = typeChecker;
        this.layoutProvider = layoutProvider;
        this.serializationRegistrars = serializationRegistrars;
    }

    @Override
    public <T> T readObject(InputStream in, Class<T> type) {
        ensureContext();
        return serializer.readObject(in, type, context);
    }

    @Override
    public boolean hasSerializer(Object value, Set<SerializationTypeDomain> domains) {
        ensureContext();
        return serializer.supportsObject(value, domains, context);
    }

    @Override
    public void writeObject(OutputStream out, Object value) {
        ensureContext();
        serializer.writeObject(out, value, context);
    }

    @Override
    public void writeTypedG5Value(OutputStream out, Object value) {
        ensureContext();
        serializer.writeTypedG5Value(out, value, context);
    }

    @Override
    public void writeTypedValue(OutputStream out, Object value, Set<SerializationTypeDomain> domains) {
        ensureContext();
        serializer.writeTypedValue(out, value, domains, context);
    }

    @Override
    public void writeUntypedG5Value(OutputStream out, Object value) {
        ensureContext();
        serializer.writeUntypedG5Value(out, value, context);
    }

    /**
     * Builds the context only while the field is null; every later call returns without doing
     * anything.
     */
    private void ensureContext() {
        if (context == null) {
            // Names are resolved with serializable-type lookup options, whereas the filter below
            // judges availability with TypeAvailabilityChecker's client-type lookup.
            ITypeSpecByQNameProvider typeSpecProvider =
                    name -> typeProvider.findTypeSpec(name, TypeLookupOptions.serializableTypes());

            G5TypesSerializationSupportProvider.Builder supportProviderBuilder
                    = new G5TypesSerializationSupportProvider.Builder();
            // All registrars add their support to one builder before build, so the resulting
            // provider covers the set as it stood on the first call.
            for (SerializationSupportRegistrar registrar : serializationRegistrars.get()) {
                registrar.register(supportProviderBuilder);
            }

            ISerializationSupportProvider supportProvider = supportProviderBuilder.build();

            context = new ObjectMapperSerializer.RequestContext(
                    typeSpecProvider,
                    typeChecker::isAvailableOnClient,
                    layoutProvider,
                    supportProvider);
        }
    }
}
