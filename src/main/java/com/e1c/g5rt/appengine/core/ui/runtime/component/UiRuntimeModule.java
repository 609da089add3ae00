/*
 * Binds DefaultUiSerializer as the runtime-scoped UiSerializer, so each runtime holds one
 * serializer with its own lazily built request context, and adds UiRuntimeAfterApplyHandler to the
 * runtime's set of IAfterApplyHandler.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.component;

import com.e1c.g5rt.appengine.core.prjapplier.api.spi.IAfterApplyHandler;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScope;
import com.e1c.g5rt.appengine.core.ui.runtime.UiSerializer;
import com.e1c.g5rt.appengine.core.ui.runtime.internal.DefaultUiSerializer;
import com.e1c.g5rt.appengine.core.ui.runtime.internal.UiRuntimeAfterApplyHandler;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoSet;

@Module
public interface UiRuntimeModule {
    @RuntimeScope
    @Binds
    UiSerializer bindUiSerializer(DefaultUiSerializer impl);

    @RuntimeScope
    @Binds
    @IntoSet
    IAfterApplyHandler bindAfterApplyHandler(UiRuntimeAfterApplyHandler handler);
}
