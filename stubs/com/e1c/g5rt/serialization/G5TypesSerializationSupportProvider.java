/*
 * Stand-in for the platform serialization library's provider of G5 types' support: it answers the
 * four lookups from the serializers and deserializers that its builder was given.
 */
package com.e1c.g5rt.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public final class G5TypesSerializationSupportProvider implements ISerializationSupportProvider {
    /** The domain of the G5 types; a serializer in it is named after its value's G5 type. */
    public static final SerializationTypeDomain TYPE_DOMAIN = new SerializationTypeDomain("g5");

    private final List<Support> supports;

    private G5TypesSerializationSupportProvider(List<Support> supports) {
        this.supports = supports;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <VALUE> LookupResult<ISerializer<? extends VALUE>> lookupSerializer(
            VALUE value, Set<SerializationTypeDomain> typeDomains) {
        Support support = find(typeDomains, s -> s.jclass.isInstance(value));
        return support == null ? LookupResult.notFound()
                : LookupResult.found((ISerializer<? extends VALUE>) support.serializer);
    }

    @Override
    public LookupResult<IDeserializer<?>> lookupDeserializer(ISerializationType serializationType) {
        return lookupDeserializer(serializationType.getName(),
                Collections.singleton(serializationType.getDomain()), null);
    }

    @Override
    public LookupResult<IDeserializer<?>> lookupDeserializer(String typeName,
            Set<SerializationTypeDomain> typeDomains, ISupportProvideServices supportProvideServices) {
        Support support = find(typeDomains, s -> s.serializer.getSerializationType().getName().equals(typeName));
        return support == null ? LookupResult.notFound() : LookupResult.found(support.deserializer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <VALUE> LookupResult<IDeserializer<? extends VALUE>> lookupDeserializer(
            Class<? extends VALUE> jclass, Set<SerializationTypeDomain> typeDomains) {
        Support support = find(typeDomains, s -> s.jclass.equals(jclass));
        return support == null ? LookupResult.notFound()
                : LookupResult.found((IDeserializer<? extends VALUE>) support.deserializer);
    }

    /** The first support, in the order added, of one of the domains that passes the test. */
    private Support find(Set<SerializationTypeDomain> typeDomains, Predicate<Support> test) {
        for (Support support : supports) {
            if (typeDomains.contains(support.serializer.getSerializationType().getDomain())
                    && test.test(support)) {
                return support;
            }
        }
        return null;
    }

    public static final class Builder {
        private final List<Support> supports = new ArrayList<>();

        /** Values of the class, and of its subclasses, are written and read by these two. */
        public Builder add(Class<?> jclass, ISerializer<?> serializer, IDeserializer<?> deserializer) {
            supports.add(new Support(jclass, serializer, deserializer));
            return this;
        }

        public G5TypesSerializationSupportProvider build() {
            return new G5TypesSerializationSupportProvider(new ArrayList<>(supports));
        }
    }

    private static final class Support {
        private final Class<?> jclass;
        private final ISerializer<?> serializer;
        private final IDeserializer<?> deserializer;

        private Support(Class<?> jclass, ISerializer<?> serializer, IDeserializer<?> deserializer) {
            this.jclass = jclass;
            this.serializer = serializer;
            this.deserializer = deserializer;
        }
    }
}
