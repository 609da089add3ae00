package com.e1c.g5rt.appengine.core.ui.runtime.internal;

import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypeSpecProvider;
import com.e1c.g5rt.appengine.core.runtime.spi.SerializationSupportRegistrar;
import com.e1c.g5rt.appengine.core.ui.runtime.TypeAvailabilityChecker;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds a new DefaultUiSerializer on every get(); no instance is cached here, so any
 * single-instance scope comes from the component using this factory.
 */
@DaggerGenerated
public final class DefaultUiSerializerFactory implements Factory<DefaultUiSerializer> {
  private final Provider<ObjectMapperSerializer> stateProvider;

  private final Provider<TypeSpecProvider> typesProvider;

  private final Provider<TypeAvailabilityChecker> runtimeProvider;

  private final Provider<IStructureLayoutExProvider> layoutExProvider;

  private final Provider<Set<SerializationSupportRegistrar>> spiHandlersProvider;

  public DefaultUiSerializerFactory(Provider<ObjectMapperSerializer> stateProvider,
      Provider<TypeSpecProvider> typesProvider, Provider<TypeAvailabilityChecker> runtimeProvider,
      Provider<IStructureLayoutExProvider> layoutExProvider,
      Provider<Set<SerializationSupportRegistrar>> spiHandlersProvider) {
    this.stateProvider = stateProvider;
    this.typesProvider = typesProvider;
    this.runtimeProvider = runtimeProvider;
    this.layoutExProvider = layoutExProvider;
    this.spiHandlersProvider = spiHandlersProvider;
  }

  public DefaultUiSerializer createInstance() {
    // The SPI handler set is wrapped in DoubleCheck.lazy, so it is resolved only on first use and
    // then reused; the other four dependencies are fetched eagerly on each call.
    return newInstance(stateProvider.get(), typesProvider.get(), runtimeProvider.get(), layoutExProvider.get(), DoubleCheck.lazy(spiHandlersProvider));
  }

  public static DefaultUiSerializerFactory create(Provider<ObjectMapperSerializer> stateProvider,
      Provider<TypeSpecProvider> typesProvider, Provider<TypeAvailabilityChecker> runtimeProvider,
      Provider<IStructureLayoutExProvider> layoutExProvider,
      Provider<Set<SerializationSupportRegistrar>> spiHandlersProvider) {
    return new DefaultUiSerializerFactory(stateProvider, typesProvider, runtimeProvider, layoutExProvider, spiHandlersProvider);
  }

  /**
   * The serializer parameter is typed Object and cast back, so callers need not see
   * ObjectMapperSerializer; passing any other type fails here with ClassCastException.
   */
  public static DefaultUiSerializer newInstance(Object state, TypeSpecProvider typesProvider,
      TypeAvailabilityChecker runtimeProvider, IStructureLayoutExProvider layoutExProvider,
      Lazy<Set<SerializationSupportRegistrar>> spiHandlersProvider) {
    return new DefaultUiSerializer((ObjectMapperSerializer) state, typesProvider, runtimeProvider, layoutExProvider, spiHandlersProvider);
  }

  @Override
  public DefaultUiSerializer get() {
    return createInstance();
  }
}
