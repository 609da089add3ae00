/*
 * Contributes the "ui" serialization domain. registerSerializationSupport maps the
 * UnknownException system type in that domain to the ErrorDetails POJO on a G5Module builder, and
 * DOMAINS pairs this domain with the G5 types domain for callers that pass a domain set.
 * SerializationSupportModule adds it to the multibound SerializationSupport set.
 */
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.e1c.g5rt.appengine.core.commons.spi.SerializationSupport;
import com.e1c.g5rt.serialization.G5Module;
import com.e1c.g5rt.serialization.G5TypesSerializationSupportProvider;
import com.e1c.g5rt.serialization.SerializationTypeDomain;
import com.e1c.g5rt.serialization.SystemSerializationType;

import java.util.Set;

import java8.util.Sets;

import javax.inject.Inject;

public final class UiSerializationSupport implements SerializationSupport {
    public static final String DOMAIN_NAME = "ui";
    public static final SerializationTypeDomain DOMAIN =
            new SerializationTypeDomain(DOMAIN_NAME);

    public static final Set<SerializationTypeDomain> DOMAINS =
            Sets.of(G5TypesSerializationSupportProvider.TYPE_DOMAIN, DOMAIN);

    public static final SystemSerializationType UNKNOWN_EXCEPTION_TYPE =
            new SystemSerializationType(DOMAIN, "UnknownException");

    @Inject
    UiSerializationSupport() {}

    @Override
    public void registerSerializationSupport(G5Module.Builder builder) {
        builder.registerSupportForPojoType(UNKNOWN_EXCEPTION_TYPE, ErrorDetails.class);
    }
}
