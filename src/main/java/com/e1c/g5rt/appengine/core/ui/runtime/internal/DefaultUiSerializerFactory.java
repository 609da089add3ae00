/*
 * Builds DefaultUiSerializer objects for Dagger from five injected providers. Each get() call goes
 * through createInstance, which resolves the providers and passes the values to newInstance, which
 * in turn calls the DefaultUiSerializer constructor. Nothing is cached in the factory, so every
 * call yields a new serializer object, although the providers may hand back shared dependencies.
 */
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

@DaggerGenerated
public final class DefaultUiSerializerFactory implements Factory<DefaultUiSerializer> {
  private final Provider<ObjectMapperSerializer> serializerProvider;

  private final Provider<TypeSpecProvider> typeSpecProviderHolder;

  private final Provider<TypeAvailabilityChecker> typeCheckerProvider;

  private final Provider<IStructureLayoutExProvider> layoutExProvider;

  /**
   * The registrar set is not resolved when the serializer is built; it reaches the serializer
   * wrapped in a Lazy.
   */
  private final Provider<Set<SerializationSupportRegistrar>> serializationRegistrarsProvider;

  public DefaultUiSerializerFactory(Provider<ObjectMapperSerializer> serializerProvider,
      Provider<TypeSpecProvider> typeSpecProviderHolder, Provider<TypeAvailabilityChecker> typeCheckerProvider,
      Provider<IStructureLayoutExProvider> layoutExProvider,
      Provider<Set<SerializationSupportRegistrar>> serializationRegistrarsProvider) {
    this.serializerProvider = serializerProvider;
    this.typeSpecProviderHolder = typeSpecProviderHolder;
    this.typeCheckerProvider = typeCheckerProvider;
    this.layoutExProvider = layoutExProvider;
    this.serializationRegistrarsProvider = serializationRegistrarsProvider;
  }

  public DefaultUiSerializer createInstance() {
    // The registrar set is wrapped in DoubleCheck.lazy, so it is resolved only on first use and
    // then reused; the other four dependencies are fetched eagerly on each call.
    return newInstance(serializerProvider.get(), typeSpecProviderHolder.get(), typeCheckerProvider.get(), layoutExProvider.get(), DoubleCheck.lazy(serializationRegistrarsProvider));
  }

  /**
   * Static entry point for the wiring code; it only stores the five providers and resolves none of
   * them until get() is called.
   */
  public static DefaultUiSerializerFactory create(Provider<ObjectMapperSerializer> serializerProvider,
      Provider<TypeSpecProvider> typeSpecProviderHolder, Provider<TypeAvailabilityChecker> typeCheckerProvider,
      Provider<IStructureLayoutExProvider> layoutExProvider,
      Provider<Set<SerializationSupportRegistrar>> serializationRegistrarsProvider) {
    return new DefaultUiSerializerFactory(serializerProvider, typeSpecProviderHolder, typeCheckerProvider, layoutExProvider, serializationRegistrarsProvider);
  }

  /**
   * The serializer parameter is typed Object and cast here, so passing anything other than an
   * ObjectMapperSerializer compiles but fails with ClassCastException at run time.
   */
  public static DefaultUiSerializer newInstance(Object serializer, TypeSpecProvider typeSpecProvider,
      TypeAvailabilityChecker typeChecker, IStructureLayoutExProvider layoutExProvider,
      Lazy<Set<SerializationSupportRegistrar>> serializationRegistrars) {
    return new DefaultUiSerializer((ObjectMapperSerializer) serializer, typeSpecProvider, typeChecker, layoutExProvider, serializationRegistrars);
  }

  /**
   * Dagger calls this method; it simply delegates to createInstance, so each call builds a fresh
   * instance.
   */
  @Override
  public DefaultUiSerializer get() {
    return createInstance();
  }
}
