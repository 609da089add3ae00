package com.e1c.g5rt.appengine.core.ui.runtime.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new handler around the serializer the provider returns.
 */
@DaggerGenerated
public final class UiRuntimeAfterApplyHandlerFactory implements Factory<UiRuntimeAfterApplyHandler> {
  private final Provider<ObjectMapperSerializer> stateProvider;

  public UiRuntimeAfterApplyHandlerFactory(Provider<ObjectMapperSerializer> stateProvider) {
    this.stateProvider = stateProvider;
  }

  public UiRuntimeAfterApplyHandler createInstance() {
    return newInstance(stateProvider.get());
  }

  public static UiRuntimeAfterApplyHandlerFactory create(
      Provider<ObjectMapperSerializer> stateProvider) {
    return new UiRuntimeAfterApplyHandlerFactory(stateProvider);
  }

  /**
   * Takes Object and casts it, so a caller passing anything other than an ObjectMapperSerializer
   * gets a ClassCastException.
   */
  public static UiRuntimeAfterApplyHandler newInstance(Object state) {
    return new UiRuntimeAfterApplyHandler((ObjectMapperSerializer) state);
  }

  @Override
  public UiRuntimeAfterApplyHandler get() {
    return createInstance();
  }
}
