/*
 * Dagger factory for WeatherIconResolverImpl, reached through create(), which hands out one shared
 * factory.
 */
package com.welsavel.android.apps.weather_presentation.presentation;

import dagger.internal.Factory;

/**
 * WeatherIconResolverImpl has no dependencies, so one shared factory instance serves every
 * caller; each get() still builds a new resolver.
 */
public final class WeatherIconResolverImpl_Factory implements Factory<WeatherIconResolverImpl> {
  @Override
  public WeatherIconResolverImpl get() {
    // Nothing is cached: every get() goes through newInstance(), so two calls give two different
    // resolvers.
    return newInstance();
  }

  public static WeatherIconResolverImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WeatherIconResolverImpl newInstance() {
    return new WeatherIconResolverImpl();
  }

  /**
   * The JVM creates INSTANCE only when this holder class is first used, and only once, under its
   * class-initialisation lock.
   */
  public static final class InstanceHolder {
    public static final WeatherIconResolverImpl_Factory INSTANCE =
        new WeatherIconResolverImpl_Factory();
  }
}
