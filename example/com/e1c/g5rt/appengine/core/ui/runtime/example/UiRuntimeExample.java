/*
 * Example: the server runtime's part, no more. It hands in what the runtime owns (its types, a
 * layout provider and a serialization registrar), wires the module through its committed factories
 * as a generated component would, and runs each of the module's jobs on its own input.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.example;

import com.e1c.g5rt.appengine.core.commons.spi.SerializationSupport;
import com.e1c.g5rt.appengine.core.mdd.common.prjdescr.IProjectInfoRtMetadata;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypeLookupOptions;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypeSpecProvider;
import com.e1c.g5rt.appengine.core.prjapplier.api.spi.IAfterApplyHandler;
import com.e1c.g5rt.appengine.core.runtime.api.DataEncoderException;
import com.e1c.g5rt.appengine.core.runtime.spi.SerializationSupportRegistrar;
import com.e1c.g5rt.appengine.core.ui.runtime.ErrorDetails;
import com.e1c.g5rt.appengine.core.ui.runtime.TypeAvailabilityChecker;
import com.e1c.g5rt.appengine.core.ui.runtime.TypeAvailabilityCheckerFactory;
import com.e1c.g5rt.appengine.core.ui.runtime.UiSerializationSupport;
import com.e1c.g5rt.appengine.core.ui.runtime.UiSerializationSupportFactory;
import com.e1c.g5rt.appengine.core.ui.runtime.UiSerializer;
import com.e1c.g5rt.appengine.core.ui.runtime.internal.DefaultUiSerializerFactory;
import com.e1c.g5rt.appengine.core.ui.runtime.internal.ObjectMapperSerializerFactory;
import com.e1c.g5rt.appengine.core.ui.runtime.internal.UiRuntimeAfterApplyHandlerFactory;
import com.e1c.g5rt.serialization.G5TypesSerializationSupportProvider;
import com.e1c.g5rt.serialization.ISerializationType;
import com.e1c.g5rt.serialization.ISerializer;
import com.e1c.g5rt.serialization.SystemSerializationType;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.QNames;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;

import dagger.internal.DoubleCheck;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.inject.Provider;

/**
 * One instance holds the state its runtimes share: the supports set, and one
 * ObjectMapperSerializer over it that DoubleCheck builds lazily and hands out as the same object
 * every time. Each UiRuntime made with example.new UiRuntime adds only its own type registry and
 * registrars. Runtimes therefore differ in which types and registrar serializers they see, yet all
 * write through one mapper (steps 7 and 8 of main).
 */
public final class UiRuntimeExample {
    /** Adds the example's own value classes under the G5 types named as the classes. */
    public static final SerializationSupportRegistrar REGISTRAR = builder -> {
        // The G5 type name is the class's simple name, "Color", which exampleTypes registers on
        // the client; renaming the class changes the type its values are written under.
        addText(builder, Color.class, Color::new);
        // ServerKey registers just as Color does; what keeps it off the client is exampleTypes,
        // not this registrar.
        addText(builder, ServerKey.class, ServerKey::new);
    };

    /** The set of supports (SerializationSupportModule); after-apply rebuilds the mapper from it. */
    public final Set<SerializationSupport> serializationSupports =
            new LinkedHashSet<>(Collections.singleton(UiSerializationSupportFactory.create().get()));

    /** The one shared ObjectMapperSerializer; its class is internal, so it stays raw here. */
    @SuppressWarnings("rawtypes")
    private final Provider objectMapperSerializer =
            DoubleCheck.provider(ObjectMapperSerializerFactory.create(() -> serializationSupports));

    /** One runtime (UiRuntimeModule): its own types and registrars, the shared mapper. */
    public final class UiRuntime {
        public final TypeAvailabilityChecker typeChecker;
        public final UiSerializer serializer;
        public final IAfterApplyHandler afterApplyHandler;

        /**
         * Unchecked because the shared Provider is raw. The registrars provider is only passed on
         * here: asksRegistrarsOnceAndOnlyOnFirstUse shows it is asked once, at the serializer's
         * first use, and not during construction.
         */
        @SuppressWarnings("unchecked")
        public UiRuntime(TypeSpecProvider types, Provider<Set<SerializationSupportRegistrar>> registrars) {
            // Each runtime gets its own checker over its own registry, so client availability is
            // decided per runtime.
            typeChecker = TypeAvailabilityCheckerFactory.create(() -> types).get();
            // The example has no structure types, so no layout is ever found.
            serializer = DefaultUiSerializerFactory.create(objectMapperSerializer, () -> types, () -> typeChecker,
                    () -> structType -> null, registrars).get();
            // Built on the same shared provider as the serializer, so a rebuild through this
            // handler changes the mapper that every runtime of this example writes with.
            afterApplyHandler = UiRuntimeAfterApplyHandlerFactory.create(objectMapperSerializer).get();
        }
    }

    /** The runtime's type registry: every type is serializable, some are on the client too. */
    public static final class TypeRegistry implements TypeSpecProvider {
        /**
         * Each name maps to a spec that carries only that name; a name added twice gets a fresh
         * spec in place of the old one.
         */
        private final Map<QName, G5TypeSpec> specs = new HashMap<>();
        /**
         * Names that client lookups also see. The set only grows, so a name once added on the
         * client stays there even if it is added again with false.
         */
        private final Set<QName> onClient = new HashSet<>();

        public TypeRegistry(boolean onClient, String... names) {
            add(onClient, names);
        }

        /**
         * Adds each name as its own type, all with the same client flag, and returns this so that
         * batches with different flags can chain, as in exampleTypes.
         */
        public TypeRegistry add(boolean availableOnClient, String... names) {
            for (String name : names) {
                QName qName = new QName(name);
                specs.put(qName, new G5TypeSpec(new QNames(qName)));
                if (availableOnClient) {
                    onClient.add(qName);
                }
            }
            return this;
        }

        @Override
        public G5TypeSpec findTypeSpec(QName name, TypeLookupOptions options) {
            // Only a clientTypes() lookup is narrowed to onClient; any other option sees every
            // spec. For example, ServerKey in exampleTypes gives null with clientTypes() but its
            // spec with serializableTypes(); an unknown name gives null either way.
            boolean found = options != TypeLookupOptions.clientTypes() || onClient.contains(name);
            return found ? specs.get(name) : null;
        }

        /** The named type, generic when it has arguments: one parameter, any of the arguments. */
        public IG5Type type(String name, IG5Type... args) {
            G5TypeSpec spec = specs.get(new QName(name));
            // All arguments become alternatives of the one type parameter, not one parameter each.
            // So type("List", string, serverKey) is a List whose single parameter allows String or
            // ServerKey, and step 6 of main shows that one server-only alternative makes the whole
            // type unavailable on the client.
            return args.length == 0 ? new G5SimpleType(spec)
                    : new G5GenType(spec, Collections.singletonList(new HashSet<>(Arrays.asList(args))));
        }
    }

    /** The std types, Color and the generic List on the client; ServerKey only on the server. */
    public static TypeRegistry exampleTypes() {
        // Each call returns a new registry, so callers can extend their own without touching
        // another's. ServerKey stays serializable, since non-client lookups see it, but client
        // lookups miss it.
        return new TypeRegistry(true, "String", "Number", "Boolean", "Color", "List").add(false, "ServerKey");
    }

    /** The example's own small values: a text, written as a string under its G5 type. */
    public abstract static class Text {
        /**
         * Both shown and written as the value itself: toString returns it, and addText's
         * serializer writes that string.
         */
        private final String text;

        Text(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Registered under the G5 type "Color", which exampleTypes puts on the client, so G5 writes of
     * it pass.
     */
    public static final class Color extends Text {
        public Color(String name) {
            super(name);
        }
    }

    /**
     * Its G5 type is server-only in exampleTypes, so writing it as a G5 value is refused (step 4
     * of main).
     */
    public static final class ServerKey extends Text {
        public ServerKey(String key) {
            super(key);
        }
    }

    /**
     * Registers one class whose values travel as a plain JSON string. The serialization type lies
     * in the G5 type domain and is named by the class's simple name. Writing uses toString, and
     * reading takes the current token's string value and builds the object with create.
     */
    private static <V> void addText(G5TypesSerializationSupportProvider.Builder builder, Class<V> jclass,
            Function<String, V> create) {
        ISerializationType type = new SystemSerializationType(
                G5TypesSerializationSupportProvider.TYPE_DOMAIN, jclass.getSimpleName());
        // One serializer object serves every value of the class. The deserializer, the lambda
        // below, passes jp.getValueAsString() to create, so the JSON string "blue" becomes new
        // Color("blue").
        builder.add(jclass, new ISerializer<Object>() {
            @Override
            public ISerializationType getSerializationType() {
                return type;
            }

            @Override
            public void serialize(Object value, JsonGenerator jg) throws IOException {
                jg.writeString(value.toString());
            }
        }, jp -> create.apply(jp.getValueAsString()));
    }

    /** A client request: the user's name in Base64 and a colour. */
    public static final class Request {
        public final String user;
        public final Color color;

        /**
         * Jackson calls this constructor with the two JSON properties matched by name; color
         * arrives already a Color, read by the deserializer that REGISTRAR adds.
         */
        @JsonCreator
        public Request(@JsonProperty("user") String encodedUser, @JsonProperty("color") Color color)
                throws DataEncoderException {
            try {
                // '%' is outside the Base64 alphabet, so the "%%%" request in main makes decode
                // throw IllegalArgumentException; the decoded bytes are read as UTF-8.
                user = new String(Base64.getDecoder().decode(encodedUser), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // Wraps the decoding failure in the checked exception this creator declares. The
                // test shows readObject then throwing UnauthorizedRequestException, which is why
                // main's catch of RuntimeException reports it.
                throw new DataEncoderException("Cannot decode the user " + encodedUser, e);
            }
            this.color = color;
        }
    }

    /**
     * The numbered jobs run in order on one example and one runtime. Step 7 rebuilds the shared
     * mapper, and step 8 adds a second runtime on that same mapper, so later steps build on the
     * objects made earlier.
     */
    public static void main(String[] args) {
        UiRuntimeExample example = new UiRuntimeExample();
        TypeRegistry types = exampleTypes();
        UiRuntime runtime = example.new UiRuntime(types, () -> Collections.singleton(REGISTRAR));
        UiSerializer ui = runtime.serializer;
        // The first argument is the text for support staff; the written object also carries the
        // standard end-user message, as the test shows.
        ErrorDetails details = new ErrorDetails("NullPointerException in OrderService.post", "E-42");

        print("1. writeObject(ErrorDetails)", out -> ui.writeObject(out, details));
        print("1. writeObject({color: Color})", out -> ui.writeObject(out, Collections.singletonMap("color", new Color("red"))));
        // Typed writes put the type under "#type" as domain name, a dot and type name; for
        // ErrorDetails the test expects "ui.UnknownException".
        print("2. writeTypedValue(ErrorDetails, ui DOMAINS)", out -> ui.writeTypedValue(out, details, UiSerializationSupport.DOMAINS));
        // Thread has no serializer in the UI domains, so this job prints a failure rather than
        // JSON.
        print("2. writeTypedValue(Thread, ui DOMAINS)", out -> ui.writeTypedValue(out, Thread.currentThread(), UiSerializationSupport.DOMAINS));
        System.out.println("3. hasSerializer(ErrorDetails, ui DOMAINS): " + ui.hasSerializer(details, UiSerializationSupport.DOMAINS));
        // False: Color is registered only in the G5 type domain, not in the UI one.
        System.out.println("3. hasSerializer(Color, {ui}): "
                + ui.hasSerializer(new Color("red"), Collections.singleton(UiSerializationSupport.DOMAIN)));
        for (Object value : Arrays.asList(new BigDecimal("12.50"), new Color("red"), new ServerKey("k-7"))) {
            String name = value.getClass().getSimpleName() + " " + value;
            print("4. writeTypedG5Value(" + name + ")", out -> ui.writeTypedG5Value(out, value));
            // Untyped writes drop the #type wrapper but still check the G5 type, so ServerKey
            // fails in both jobs.
            print("4. writeUntypedG5Value(" + name + ")", out -> ui.writeUntypedG5Value(out, value));
        }
        for (String json : Arrays.asList("{\"user\":\"YWxpY2U=\",\"color\":\"blue\"}", "{\"user\":\"%%%\",\"color\":\"blue\"}")) {
            try {
                Request request = ui.readObject(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), Request.class);
                System.out.println("5. readObject(" + json + "): user " + request.user + ", color " + request.color);
            } catch (RuntimeException e) {
                // Reached for the "%%%" request, whose decode failure comes out as
                // UnauthorizedRequestException.
                System.out.println("5. readObject(" + json + "): fails with " + e.getClass().getSimpleName());
            }
        }
        IG5Type string = types.type("String");
        IG5Type serverKey = types.type("ServerKey");
        // String and List<String> are on the client. ServerKey is not, and neither is
        // List<String|ServerKey>, because one of its parameter's alternatives is server-only.
        System.out.println("6. isAvailableOnClient(String): " + runtime.typeChecker.isAvailableOnClient(string)
                + ", (ServerKey): " + runtime.typeChecker.isAvailableOnClient(serverKey)
                + ", (List<String>): " + runtime.typeChecker.isAvailableOnClient(types.type("List", string))
                + ", (List<String|ServerKey>): " + runtime.typeChecker.isAvailableOnClient(types.type("List", string, serverKey)));
        // The test passes even null as metadata, so an empty implementation will do here. The
        // handler rebuilds the shared mapper from serializationSupports, which at this point is
        // unchanged.
        runtime.afterApplyHandler.afterApply(new IProjectInfoRtMetadata() { });
        print("7. afterApply in order " + runtime.afterApplyHandler.getOrder() + ", then writeObject(ErrorDetails)",
                out -> ui.writeObject(out, details));
        // Built on the same example, so it shares the mapper; its registry lacks Color and
        // ServerKey, and it has no registrars.
        UiSerializer other = example.new UiRuntime(new TypeRegistry(true, "String", "Number", "Boolean"),
                Collections::emptySet).serializer;
        // Registrar serializers belong to each runtime: on the shared mapper, ui has a G5
        // serializer for Color and other has none.
        System.out.println("8. on the shared mapper, hasSerializer(Color, {g5}): with the registrar "
                + ui.hasSerializer(new Color("red"), Collections.singleton(G5TypesSerializationSupportProvider.TYPE_DOMAIN))
                + ", in a runtime without it " + other.hasSerializer(new Color("red"), Collections.singleton(G5TypesSerializationSupportProvider.TYPE_DOMAIN)));
        // Boolean comes from the std lib and is on the client in this registry, so this write
        // needs no registrar.
        print("8. writeTypedG5Value(true) in that runtime", out -> other.writeTypedG5Value(out, true));
    }

    /**
     * Buffers each job's output and prints it as UTF-8 only when the job completes. On failure it
     * prints the exception's class and message instead, and any partial output is dropped.
     */
    private static void print(String job, Consumer<OutputStream> write) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Catches Exception rather than one type: the serializer's failures, such as
        // JsonMappingException, reach here through a Consumer that declares none.
        try {
            write.accept(out);
            System.out.println(job + ": " + new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.out.println(job + ": fails with " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }
}
