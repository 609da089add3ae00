/* Stand-in for the platform serialization library's source of serializers and deserializers. */
package com.e1c.g5rt.serialization;

import java.util.Set;

public interface ISerializationSupportProvider {
    <VALUE> LookupResult<ISerializer<? extends VALUE>> lookupSerializer(
            VALUE value, Set<SerializationTypeDomain> typeDomains);

    LookupResult<IDeserializer<?>> lookupDeserializer(ISerializationType serializationType);

    LookupResult<IDeserializer<?>> lookupDeserializer(String typeName,
            Set<SerializationTypeDomain> typeDomains, ISupportProvideServices supportProvideServices);

    <VALUE> LookupResult<IDeserializer<? extends VALUE>> lookupDeserializer(
            Class<? extends VALUE> jclass, Set<SerializationTypeDomain> typeDomains);

    /** What a provider may use while it looks a deserializer up; the stand-ins use nothing. */
    interface ISupportProvideServices {
    }

    /** A lookup's answer: found with its value, or not found. */
    final class LookupResult<T> {
        private final T value;

        private LookupResult(T value) {
            this.value = value;
        }

        public static <T> LookupResult<T> found(T value) {
            return new LookupResult<>(value);
        }

        public static <T> LookupResult<T> notFound() {
            return new LookupResult<>(null);
        }

        public boolean isFound() {
            return value != null;
        }

        public T get() {
            return value;
        }
    }
}
