/*
 * ISerializationSupportProvider that fetches its target from a Supplier on every call and forwards
 * each of its four lookup methods unchanged. ObjectMapperSerializer installs it once in its
 * G5Module with a supplier that reads the current thread's RequestContext, so the single module
 * uses whatever support provider the running call supplied. Any method must therefore run while a
 * context is set on the thread, because the supplier dereferences that context.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.internal;

import com.e1c.g5rt.serialization.IDeserializer;
import com.e1c.g5rt.serialization.ISerializationSupportProvider;
import com.e1c.g5rt.serialization.ISerializationType;
import com.e1c.g5rt.serialization.ISerializer;
import com.e1c.g5rt.serialization.SerializationTypeDomain;

import java.util.Set;

import java8.util.function.Supplier;

final class DelegatingSerializationSupportProvider implements ISerializationSupportProvider {
    /**
     * Queried on each lookup rather than once, so the target can differ between calls and between
     * threads.
     */
    private final Supplier<ISerializationSupportProvider> supportProviderSupplier;

    DelegatingSerializationSupportProvider(
            Supplier<ISerializationSupportProvider> supportProviderSupplier) {
        this.supportProviderSupplier = supportProviderSupplier;
    }

    @Override
    public <VALUE> LookupResult<ISerializer<? extends VALUE>> lookupSerializer(
            VALUE value, Set<SerializationTypeDomain> typeDomains) {
        return supportProviderSupplier.get().lookupSerializer(value, typeDomains);
    }

    @Override
    public LookupResult<IDeserializer<?>> lookupDeserializer(ISerializationType serializationType) {
        return supportProviderSupplier.get().lookupDeserializer(serializationType);
    }

    @Override
    public LookupResult<IDeserializer<?>> lookupDeserializer(String typeName,
            Set<SerializationTypeDomain> typeDomains, ISupportProvideServices supportProvideServices) {
        return supportProviderSupplier.get()
                .lookupDeserializer(typeName, typeDomains, supportProvideServices);
    }

    @Override
    public <VALUE> LookupResult<IDeserializer<? extends VALUE>> lookupDeserializer(
            Class<? extends VALUE> jclass, Set<SerializationTypeDomain> typeDomains) {
        return supportProviderSupplier.get().lookupDeserializer(jclass, typeDomains);
    }
}
