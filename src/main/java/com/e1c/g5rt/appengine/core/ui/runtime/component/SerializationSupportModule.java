/*
 * Contributes UiSerializationSupport, in common scope, to the multibound
 * Set<SerializationSupport>, the kind of set ObjectMapperSerializer is built from and installs
 * into its G5Module.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.component;

import com.e1c.g5rt.appengine.core.commons.di.CommonScope;
import com.e1c.g5rt.appengine.core.commons.spi.SerializationSupport;
import com.e1c.g5rt.appengine.core.ui.runtime.UiSerializationSupport;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoSet;

@Module
public interface SerializationSupportModule {
    @Binds
    @IntoSet
    @CommonScope
    SerializationSupport bindSerializationSupport(UiSerializationSupport support);
}
