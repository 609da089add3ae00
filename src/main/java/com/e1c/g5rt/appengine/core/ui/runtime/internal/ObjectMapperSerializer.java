/*
 * Runs UI reads and writes through one Jackson ObjectMapper carrying a G5Module, while the
 * per-runtime services arrive with each call as a RequestContext. configure builds the module over
 * delegating providers and a type filter that read the context from a thread-local. Each operation
 * stores the given context there, runs Jackson or the module, and removes it in finally. The
 * delegates therefore work only inside these calls, and concurrent calls on different threads each
 * see their own context.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.internal;

import com.e1c.g5rt.appengine.core.commons.di.SharedScope;
import com.e1c.g5rt.appengine.core.commons.spi.SerializationSupport;
import com.e1c.g5rt.appengine.core.runtime.api.DataEncoderException;
import com.e1c.g5rt.appengine.core.runtime.api.UnauthorizedRequestException;
import com.e1c.g5rt.serialization.G5Module;
import com.e1c.g5rt.serialization.IG5TypeFilter;
import com.e1c.g5rt.serialization.ISerializationSupportProvider;
import com.e1c.g5rt.serialization.SerializationTypeDomain;
import com.e1c.g5rt.types.serv.ITypeSpecByQNameProvider;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.utils.common.G5Exceptions;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

import javax.inject.Inject;

/**
 * Сериализатор данных с использованием Jackson ObjectMapper.
 */
@SharedScope
final class ObjectMapperSerializer {
    /**
     * Holds the context of the call in progress on this thread; removing it in finally keeps a
     * pooled thread from carrying one request's services into the next.
     */
    private static final ThreadLocal<RequestContext> CONTEXT = new ThreadLocal<>();

    private final Set<SerializationSupport> serializationSupports;
    /**
     * Assigned by configure; volatile lets other threads see the instances built by a later
     * configure call.
     */
    private volatile G5Module g5Module;
    private volatile ObjectMapper objectMapper;

    @Inject
    ObjectMapperSerializer(Set<SerializationSupport> serializationSupports) {
        this.serializationSupports = serializationSupports;
        configure();
    }

    /**
     * The delegates go into the module before build, and the ObjectMapper is created only
     * afterwards, so registerModule receives the finished module. Standard library support, the
     * injected SerializationSupport set and the context-backed support provider all end up in this
     * one module.
     */
    void configure() {
        ITypeSpecByQNameProvider typeSpecProvider
                = new DelegatingTypeSpecProvider(() -> CONTEXT.get().typeSpecProvider);
        IG5TypeFilter typeFilter
                = new DelegatingTypeFilter(() -> CONTEXT.get().typeFilter);
        IStructureLayoutExProvider layoutProvider =
                new DelegatingStructureLayoutProvider(() -> CONTEXT.get().layoutProvider);

        G5Module.Dependencies dependencies
                = new G5Module.Dependencies(typeSpecProvider, layoutProvider);

        ISerializationSupportProvider supportProvider =
                new DelegatingSerializationSupportProvider(
                        () -> CONTEXT.get().serializationSupportProvider);
        g5Module = G5Module.of(dependencies)
                .withStdLib()
                .withTypeFilter(typeFilter)
                .with(serializationSupports)
                .with(supportProvider)
                .build();
        objectMapper = new ObjectMapper().registerModule(g5Module);
    }

    <T> T readObject(InputStream in, Class<T> type, RequestContext context) {
        try {
            CONTEXT.set(context);
            return objectMapper.readValue(in, type);
        } catch (ValueInstantiationException e) {
            if (e.getCause() instanceof DataEncoderException) {
                throw new UnauthorizedRequestException(e);
            }
            throw (RuntimeException) G5Exceptions.throwAsUnchecked(e);
        } catch (IOException e) {
            throw (RuntimeException) G5Exceptions.throwAsUnchecked(e);
        } finally {
            CONTEXT.remove();
        }
    }

    /**
     * The context is set even for this query because the answer can depend on the per-runtime
     * support provider and type lookup.
     */
    boolean supportsObject(Object value, Set<SerializationTypeDomain> domains, RequestContext context) {
        try {
            CONTEXT.set(context);
            return g5Module.hasSerializer(value, domains);
        } finally {
            CONTEXT.remove();
        }
    }

    void writeObject(OutputStream out, Object value, RequestContext context) {
        try {
            CONTEXT.set(context);
            // Under Jackson's default settings, writeValue also closes the output stream when it
            // finishes.
            objectMapper.writeValue(out, value);
        } catch (IOException e) {
            G5Exceptions.throwAsUnchecked(e);
        } finally {
            CONTEXT.remove();
        }
    }

    void writeTypedG5Value(OutputStream out, Object value, RequestContext context) {
        // As a try-with-resources resource the generator closes before finally runs, so anything
        // it flushes on close still sees the context; under Jackson's defaults closing it also
        // closes out.
        try (JsonGenerator jg = objectMapper.writer().getFactory().createGenerator(out)) {
            CONTEXT.set(context);
            g5Module.serializeTypedG5Value(value, jg);
        } catch (IOException e) {
            G5Exceptions.throwAsUnchecked(e);
        } finally {
            CONTEXT.remove();
        }
    }

    void writeTypedValue(OutputStream out, Object value, Set<SerializationTypeDomain> domains, RequestContext context) {
        try (JsonGenerator jg = objectMapper.writer().getFactory().createGenerator(out)) {
            CONTEXT.set(context);
            g5Module.serializeTypedValue(value, domains, jg);
        } catch (IOException e) {
            G5Exceptions.throwAsUnchecked(e);
        } finally {
            CONTEXT.remove();
        }
    }

    void writeUntypedG5Value(OutputStream out, Object value, RequestContext context) {
        try (JsonGenerator jg = objectMapper.writer().getFactory().createGenerator(out)) {
            CONTEXT.set(context);
            g5Module.serializeUntypedG5Value(value, jg);
        } catch (IOException e) {
            G5Exceptions.throwAsUnchecked(e);
        } finally {
            CONTEXT.remove();
        }
    }

    /**
     * The per-runtime services that the delegates built in configure read through CONTEXT; its
     * fields are final and never reassigned, so one instance can serve many calls.
     */
    static final class RequestContext {
        private final ITypeSpecByQNameProvider typeSpecProvider;
        private final IG5TypeFilter typeFilter;
        private final IStructureLayoutExProvider layoutProvider;
        private final ISerializationSupportProvider serializationSupportProvider;

        RequestContext(
                ITypeSpecByQNameProvider typeSpecProvider,
                IG5TypeFilter typeFilter,
                IStructureLayoutExProvider layoutProvider,
                ISerializationSupportProvider serializationSupportProvider) {
            this.typeSpecProvider = typeSpecProvider;
            this.typeFilter = typeFilter;
            this.layoutProvider = layoutProvider;
            this.serializationSupportProvider = serializationSupportProvider;
        }
    }
}
