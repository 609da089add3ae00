/*
 * Checks the example's wiring through its UiSerializer, type checker and after-apply handler, each
 * test on a runtime built from exampleTypes and REGISTRAR. JUnit makes a new instance per test
 * method, so each test gets its own example, shared mapper and supports set. A support added in
 * one test therefore cannot reach another. Writes expected to succeed go through write into a
 * UTF-8 string, and reads go through read; calls expected to fail write to a throwaway stream from
 * out() inside assertThrows.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.example;

import static com.e1c.g5rt.appengine.core.ui.runtime.UiSerializationSupport.DOMAINS;
import static com.e1c.g5rt.appengine.core.ui.runtime.example.UiRuntimeExample.REGISTRAR;
import static com.e1c.g5rt.appengine.core.ui.runtime.example.UiRuntimeExample.exampleTypes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.appengine.core.prjapplier.api.spi.IAfterApplyHandler.HandlerOrder;
import com.e1c.g5rt.appengine.core.runtime.IMessageList;
import com.e1c.g5rt.appengine.core.runtime.api.UnauthorizedRequestException;
import com.e1c.g5rt.appengine.core.runtime.spi.SerializationSupportRegistrar;
import com.e1c.g5rt.appengine.core.ui.runtime.ErrorDetails;
import com.e1c.g5rt.appengine.core.ui.runtime.UiSerializationSupport;
import com.e1c.g5rt.appengine.core.ui.runtime.UiSerializer;
import com.e1c.g5rt.appengine.core.ui.runtime.example.UiRuntimeExample.Color;
import com.e1c.g5rt.appengine.core.ui.runtime.example.UiRuntimeExample.Request;
import com.e1c.g5rt.appengine.core.ui.runtime.example.UiRuntimeExample.ServerKey;
import com.e1c.g5rt.appengine.core.ui.runtime.example.UiRuntimeExample.TypeRegistry;
import com.e1c.g5rt.appengine.core.ui.runtime.example.UiRuntimeExample.UiRuntime;
import com.e1c.g5rt.serialization.G5TypesSerializationSupportProvider;
import com.e1c.g5rt.serialization.SerializationTypeDomain;
import com.e1c.g5rt.serialization.SystemSerializationType;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class UiRuntimeTest {
    /**
     * The G5 type domain alone, where the std lib's and REGISTRAR's serializers live, kept apart
     * from the UI domains.
     */
    private static final Set<SerializationTypeDomain> G5 =
            Collections.singleton(G5TypesSerializationSupportProvider.TYPE_DOMAIN);

    private final UiRuntimeExample example = new UiRuntimeExample();
    private final TypeRegistry types = exampleTypes();
    private final UiRuntime runtime = example.new UiRuntime(types, () -> Collections.singleton(REGISTRAR));
    private final UiSerializer ui = runtime.serializer;
    private final ErrorDetails details = new ErrorDetails("NPE in post", "E-1");

    private static String write(Consumer<OutputStream> write) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write.accept(out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private Request read(String json) {
        return ui.readObject(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), Request.class);
    }

    @Test
    void writesUiObjectWithStandardEndUserMessage() {
        // The end-user text is the standard internal-error message, not the constructor's first
        // argument, which lands in messageForSupportEngineer; the field order is part of the
        // expected string.
        assertEquals("{\"messageForEndUser\":\"" + IMessageList.Messages.internal_error()
                + "\",\"messageForSupportEngineer\":\"NPE in post\",\"errorId\":\"E-1\"}",
                write(out -> ui.writeObject(out, details)));
    }

    @Test
    void writesTypedValueOnlyWithSerializerInDomains() {
        // Typed output names the type as "ui." plus the type name and nests the object under
        // "#value".
        assertTrue(write(out -> ui.writeTypedValue(out, details, DOMAINS))
                .startsWith("{\"#type\":\"ui.UnknownException\",\"#value\":{\"messageForEndUser\""));
        assertThrows(JsonMappingException.class, () -> ui.writeTypedValue(out(), new Object(), DOMAINS));
        // ErrorDetails has a serializer, but not in the G5 domain, so asking there fails just like
        // having none.
        assertThrows(JsonMappingException.class, () -> ui.writeTypedValue(out(), details, G5));
    }

    @Test
    void hasSerializerOnlyInItsDomain() {
        assertTrue(ui.hasSerializer(details, DOMAINS));
        assertFalse(ui.hasSerializer(details, G5));
        assertTrue(ui.hasSerializer(new Color("red"), G5));
        assertFalse(ui.hasSerializer(new Color("red"), Collections.singleton(UiSerializationSupport.DOMAIN)));
        assertFalse(ui.hasSerializer(new Object(), DOMAINS));
    }

    @Test
    void writesG5ValuesOfClientTypesOnly() {
        // Unlike writeTypedValue, the type here is the bare G5 name "Color", with no domain
        // prefix.
        assertEquals("{\"#type\":\"Color\",\"#value\":\"red\"}", write(out -> ui.writeTypedG5Value(out, new Color("red"))));
        assertEquals("true", write(out -> ui.writeUntypedG5Value(out, true)));
        // ServerKey has a serializer from REGISTRAR but is refused, because client lookups in
        // exampleTypes miss it.
        assertThrows(JsonMappingException.class, () -> ui.writeTypedG5Value(out(), new ServerKey("k")));
        assertThrows(JsonMappingException.class, () -> ui.writeUntypedG5Value(out(), new ServerKey("k")));
    }

    @Test
    void readsRequestAndRefusesUndecodableOrMalformedOne() {
        Request request = read("{\"user\":\"YWxpY2U=\",\"color\":\"blue\"}");
        assertEquals("alice", request.user);
        assertEquals("blue", request.color.toString());
        // '%' is not Base64, so the creator's decode failure comes out as
        // UnauthorizedRequestException.
        assertThrows(UnauthorizedRequestException.class, () -> read("{\"user\":\"%%%\",\"color\":\"blue\"}"));
        // Truncated JSON fails in the parser, before the Request constructor is reached.
        assertThrows(JsonParseException.class, () -> read("{\"user\":"));
    }

    @Test
    void checksTypeAvailabilityOnClient() {
        assertTrue(runtime.typeChecker.isAvailableOnClient(types.type("Color")));
        assertFalse(runtime.typeChecker.isAvailableOnClient(types.type("ServerKey")));
        assertTrue(runtime.typeChecker.isAvailableOnClient(types.type("List", types.type("String"))));
        // The ServerKey sits in a nested List, beside String among the outer parameter's
        // alternatives, yet the whole type is unavailable, so the check reaches into nested
        // arguments.
        assertFalse(runtime.typeChecker.isAvailableOnClient(
                types.type("List", types.type("String"), types.type("List", types.type("ServerKey")))));
    }

    @Test
    void afterApplyPicksUpSupportAddedToTheSet() {
        Note note = new Note();
        // The support joins the shared set after the runtime exists, so the next line still sees
        // no serializer for Note.
        example.serializationSupports.add(builder -> builder.registerSupportForPojoType(
                new SystemSerializationType(UiSerializationSupport.DOMAIN, "Note"), Note.class));
        assertFalse(ui.hasSerializer(note, DOMAINS));

        // Rebuilds the mapper from the set, which now holds Note; null metadata is accepted.
        runtime.afterApplyHandler.afterApply(null);

        assertEquals(HandlerOrder.THIRD, runtime.afterApplyHandler.getOrder());
        // Note is written as a bean, its public field becoming {"text":"hi"} under the type
        // "ui.Note".
        assertEquals("{\"#type\":\"ui.Note\",\"#value\":{\"text\":\"hi\"}}",
                write(out -> ui.writeTypedValue(out, note, DOMAINS)));
    }

    @Test
    void runtimesOnOneMapperSeeOnlyTheirOwnTypesAndRegistrars() {
        // Same REGISTRAR, but Color is server-only in this registry, so this runtime refuses the
        // untyped write that ui performs below on the same mapper.
        UiSerializer colorOnServer = example.new UiRuntime(new TypeRegistry(true, "String")
                .add(false, "Color"), () -> Collections.singleton(REGISTRAR)).serializer;
        UiSerializer noRegistrar = example.new UiRuntime(types, Collections::emptySet).serializer;

        assertThrows(JsonMappingException.class, () -> colorOnServer.writeUntypedG5Value(out(), new Color("red")));
        // Without a registrar this runtime has no G5 serializer for Color, even though it shares
        // ui's mapper.
        assertFalse(noRegistrar.hasSerializer(new Color("red"), G5));
        assertEquals("\"red\"", write(out -> ui.writeUntypedG5Value(out, new Color("red"))));
    }

    @Test
    void asksRegistrarsOnceAndOnlyOnFirstUse() {
        AtomicInteger asked = new AtomicInteger();
        UiSerializer lazy = example.new UiRuntime(types, () -> {
            asked.incrementAndGet();
            return Collections.<SerializationSupportRegistrar>singleton(REGISTRAR);
        }).serializer;
        // Building the runtime does not ask for the registrars.
        assertEquals(0, asked.get());

        assertTrue(lazy.hasSerializer(new Color("red"), G5));
        assertTrue(lazy.hasSerializer(new Color("red"), G5));
        // The second use reuses what the first one got.
        assertEquals(1, asked.get());
    }

    private static OutputStream out() {
        return new ByteArrayOutputStream();
    }

    /**
     * Public, with a public field, so Jackson can write it as a bean in the after-apply test.
     */
    public static final class Note {
        public final String text = "hi";
    }
}
