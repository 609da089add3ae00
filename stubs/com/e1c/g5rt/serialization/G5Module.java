/*
 * Stand-in for the platform serialization library's Jackson module of G5 values. It writes values
 * typed ({"#type": ..., "#value": ...}) or untyped with the serializers of its support providers,
 * lets through only the G5 types that its filter passes and, registered in a mapper, writes and
 * reads inside other objects the values of G5 types that its added providers know. It has no
 * structure values: the layout provider is kept and never asked.
 */
package com.e1c.g5rt.serialization;

import com.e1c.g5rt.appengine.core.commons.spi.SerializationSupport;
import com.e1c.g5rt.serialization.ISerializationSupportProvider.LookupResult;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.serv.ITypeSpecByQNameProvider;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.QName;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.Deserializers;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.ser.Serializers;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class G5Module extends Module {
    private static final Set<SerializationTypeDomain> G5_DOMAINS =
            Collections.singleton(G5TypesSerializationSupportProvider.TYPE_DOMAIN);

    private final Dependencies dependencies;
    private final IG5TypeFilter typeFilter;
    /** The std lib and pojo types first, then the added providers. */
    private final List<ISerializationSupportProvider> providers = new ArrayList<>();
    /** The added providers alone: their values are the G5 values inside other objects. */
    private final List<ISerializationSupportProvider> valueProviders;

    private G5Module(Builder builder) {
        dependencies = builder.dependencies;
        typeFilter = builder.typeFilter;
        providers.add(builder.ownSupport.build());
        providers.addAll(builder.providers);
        valueProviders = new ArrayList<>(builder.providers);
    }

    public static Builder of(Dependencies dependencies) {
        return new Builder(dependencies);
    }

    public boolean hasSerializer(Object value, Set<SerializationTypeDomain> domains) {
        return findSerializer(value, domains) != null;
    }

    /** Writes the value under its serialization type, as "domain.name". */
    public void serializeTypedValue(Object value, Set<SerializationTypeDomain> domains, JsonGenerator jg)
            throws IOException {
        ISerializer<Object> serializer = getSerializer(value, domains, jg);
        ISerializationType type = serializer.getSerializationType();
        writeTyped(type.getDomain().getName() + "." + type.getName(), value, serializer, jg);
    }

    /** Writes the value under the qualified name of its G5 type. */
    public void serializeTypedG5Value(Object value, JsonGenerator jg) throws IOException {
        ISerializer<Object> serializer = getSerializer(value, G5_DOMAINS, jg);
        writeTyped(checkG5Type(serializer, jg).toString(), value, serializer, jg);
    }

    public void serializeUntypedG5Value(Object value, JsonGenerator jg) throws IOException {
        ISerializer<Object> serializer = getSerializer(value, G5_DOMAINS, jg);
        checkG5Type(serializer, jg);
        serializer.serialize(value, jg);
    }

    private static void writeTyped(String typeName, Object value, ISerializer<Object> serializer,
            JsonGenerator jg) throws IOException {
        jg.writeStartObject();
        jg.writeStringField("#type", typeName);
        jg.writeFieldName("#value");
        serializer.serialize(value, jg);
        jg.writeEndObject();
    }

    /**
     * A G5 serializer is named after its values' type: the type spec provider resolves that name
     * and the filter must pass the type.
     */
    private QName checkG5Type(ISerializer<?> serializer, JsonGenerator jg) throws JsonMappingException {
        G5TypeSpec spec = dependencies.typeSpecProvider.getByQName(
                new QName(serializer.getSerializationType().getName()));
        QName name = spec.getQNames().inDefault();
        if (!typeFilter.checkType(new G5SimpleType(spec))) {
            throw new JsonMappingException(jg, "Type " + name + " is not allowed here");
        }
        return name;
    }

    private ISerializer<Object> getSerializer(Object value, Set<SerializationTypeDomain> domains,
            JsonGenerator jg) throws JsonMappingException {
        ISerializer<Object> serializer = findSerializer(value, domains);
        if (serializer == null) {
            throw new JsonMappingException(jg, "No serializer for " + value.getClass().getName());
        }
        return serializer;
    }

    @SuppressWarnings("unchecked")
    private ISerializer<Object> findSerializer(Object value, Set<SerializationTypeDomain> domains) {
        for (ISerializationSupportProvider provider : providers) {
            LookupResult<? extends ISerializer<?>> result = provider.lookupSerializer(value, domains);
            if (result.isFound()) {
                return (ISerializer<Object>) result.get();
            }
        }
        return null;
    }

    private IDeserializer<?> findValueDeserializer(Class<?> jclass) {
        for (ISerializationSupportProvider provider : valueProviders) {
            LookupResult<? extends IDeserializer<?>> result =
                    provider.<Object>lookupDeserializer(jclass, G5_DOMAINS);
            if (result.isFound()) {
                return result.get();
            }
        }
        return null;
    }

    @Override
    public String getModuleName() {
        return "G5Module";
    }

    @Override
    public Version version() {
        return Version.unknownVersion();
    }

    /** A class that an added provider can read is a G5 value class: it is written untyped. */
    @Override
    public void setupModule(SetupContext context) {
        context.addSerializers(new Serializers.Base() {
            @Override
            public JsonSerializer<?> findSerializer(SerializationConfig config, JavaType type,
                    BeanDescription beanDesc) {
                return findValueDeserializer(type.getRawClass()) == null ? null
                        : new StdSerializer<Object>(Object.class) {
                            @Override
                            public void serialize(Object value, JsonGenerator jg,
                                    SerializerProvider provider) throws IOException {
                                serializeUntypedG5Value(value, jg);
                            }
                        };
            }
        });
        context.addDeserializers(new Deserializers.Base() {
            @Override
            public JsonDeserializer<?> findBeanDeserializer(JavaType type,
                    DeserializationConfig config, BeanDescription beanDesc) {
                Class<?> jclass = type.getRawClass();
                return findValueDeserializer(jclass) == null ? null : new StdDeserializer<Object>(jclass) {
                    @Override
                    public Object deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
                        IDeserializer<?> deserializer = findValueDeserializer(jclass);
                        if (deserializer == null) {
                            throw new JsonMappingException(jp, "No deserializer for " + jclass.getName());
                        }
                        return deserializer.deserialize(jp);
                    }
                };
            }
        });
    }

    public static final class Dependencies {
        private final ITypeSpecByQNameProvider typeSpecProvider;
        private final IStructureLayoutExProvider layoutProvider;

        public Dependencies(ITypeSpecByQNameProvider typeSpecProvider,
                IStructureLayoutExProvider layoutProvider) {
            this.typeSpecProvider = typeSpecProvider;
            this.layoutProvider = layoutProvider;
        }
    }

    public static final class Builder {
        private final Dependencies dependencies;
        private final G5TypesSerializationSupportProvider.Builder ownSupport =
                new G5TypesSerializationSupportProvider.Builder();
        private final List<ISerializationSupportProvider> providers = new ArrayList<>();
        private IG5TypeFilter typeFilter = type -> true;

        private Builder(Dependencies dependencies) {
            this.dependencies = dependencies;
        }

        /** String, Number (read as BigDecimal) and Boolean, as the G5 types of those names. */
        public Builder withStdLib() {
            for (Class<?> jclass : Arrays.asList(String.class, Number.class, Boolean.class)) {
                addJacksonSupport(jclass, new SystemSerializationType(G5TypesSerializationSupportProvider.TYPE_DOMAIN,
                        jclass.getSimpleName()), jclass == Number.class ? BigDecimal.class : jclass);
            }
            return this;
        }

        public Builder withTypeFilter(IG5TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder with(Set<SerializationSupport> serializationSupports) {
            for (SerializationSupport support : serializationSupports) {
                support.registerSerializationSupport(this);
            }
            return this;
        }

        public Builder with(ISerializationSupportProvider supportProvider) {
            providers.add(supportProvider);
            return this;
        }

        /** Values of the class are beans that Jackson writes and reads, under the given type. */
        public Builder registerSupportForPojoType(ISerializationType type, Class<?> jclass) {
            return addJacksonSupport(jclass, type, jclass);
        }

        public G5Module build() {
            return new G5Module(this);
        }

        private Builder addJacksonSupport(Class<?> jclass, ISerializationType type, Class<?> readClass) {
            JacksonSupport support = new JacksonSupport(type, readClass);
            ownSupport.add(jclass, support, support);
            return this;
        }
    }

    /** Writes and reads values with Jackson itself: the std lib's values and the pojo types. */
    private static final class JacksonSupport implements ISerializer<Object>, IDeserializer<Object> {
        private final ISerializationType type;
        private final Class<?> readClass;

        private JacksonSupport(ISerializationType type, Class<?> readClass) {
            this.type = type;
            this.readClass = readClass;
        }

        @Override
        public ISerializationType getSerializationType() {
            return type;
        }

        @Override
        public void serialize(Object value, JsonGenerator jg) throws IOException {
            jg.writeObject(value);
        }

        @Override
        public Object deserialize(JsonParser jp) throws IOException {
            return jp.readValueAs(readClass);
        }
    }
}
