/*
 * Dagger factory for UiRuntimeAfterApplyHandler. get() resolves the serializer provider on each
 * call and builds a new handler through newInstance.
 */
package com.e1c.g5rt.appengine.core.ui.runtime.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UiRuntimeAfterApplyHandlerFactory implements Factory<UiRuntimeAfterApplyHandler> {
  private final Provider<ObjectMapperSerializer> serializerProvider;

  public UiRuntimeAfterApplyHandlerFactory(Provider<ObjectMapperSerializer> serializerProvider) {
    this.serializerProvider = serializerProvider;
  }

  public UiRuntimeAfterApplyHandler createInstance() {
    return newInstance(serializerProvider.get());
  }

  public static UiRuntimeAfterApplyHandlerFactory create(
      Provider<ObjectMapperSerializer> serializerProvider) {
    return new UiRuntimeAfterApplyHandlerFactory(serializerProvider);
  }

  /**
   * Like the serializer factory, this method takes Object and casts, so an argument of the wrong
   * type fails at run time with ClassCastException.
   */
  public static UiRuntimeAfterApplyHandler newInstance(Object serializer) {
    return new UiRuntimeAfterApplyHandler((ObjectMapperSerializer) serializer);
  }

  @Override
  public UiRuntimeAfterApplyHandler get() {
    return createInstance();
  }
}
