/*
 * Each get call builds a fresh Cicerone holder around a new Router, so every caller that invokes
 * get directly receives its own router and navigator holder rather than a shared one.
 */
package com.welsavel.android.apps.news.di.activity;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;

public final class ActivityModule_Companion_ProvideHomeRouterFactory implements Factory<Cicerone<Router>> {
  @Override
  public final Cicerone<Router> get() {
    Router router = new Router();
    return Cicerone.create(router);
  }

  public static final class InstanceHolder {
    public static final ActivityModule_Companion_ProvideHomeRouterFactory INSTANCE = new ActivityModule_Companion_ProvideHomeRouterFactory();
  }
}
