/**
 * The public and component packages are exported to every module, while the internal package,
 * which holds DefaultUiSerializer and ObjectMapperSerializer, is exported only to
 * application.runtime.server.
 */
module com.e1c.g5rt.appengine.core.ui.runtime {
    exports com.e1c.g5rt.appengine.core.ui.runtime;
    exports com.e1c.g5rt.appengine.core.ui.runtime.component;
    exports com.e1c.g5rt.appengine.core.ui.runtime.internal to application.runtime.server;

    // Both packages are opened to Jackson databind so it can reach types such as ErrorDetails,
    // including their private annotated fields, by reflection.
    opens com.e1c.g5rt.appengine.core.ui.runtime to com.fasterxml.jackson.databind;
    opens com.e1c.g5rt.appengine.core.ui.runtime.internal to com.fasterxml.jackson.databind;

    requires com.fasterxml.jackson.annotation;
    requires com.fasterxml.jackson.core;
    requires com.fasterxml.jackson.databind;
    requires dagger;
    requires java.compiler;
    requires javax.inject;
    requires streamsupport_all;

    requires com.e1c.g5rt.appengine.core.prjapplier.api;
    requires com.e1c.g5rt.appengine.core.commons;
    requires com.e1c.g5rt.appengine.core.mdd.common;
    requires com.e1c.g5rt.appengine.core.runtime;
    requires com.e1c.g5rt.appengine.core.runtime.api;
    requires com.e1c.g5rt.serialization;
    requires com.e1c.g5rt.types;
    requires com.e1c.g5rt.utils.common;

    requires com.e1c.g5rt.appengine.core.rtmetadata.api;
}
