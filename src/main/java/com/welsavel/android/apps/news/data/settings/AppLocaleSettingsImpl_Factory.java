/*
 * Dagger factory that builds one of two objects depending on classId. It either creates an
 * AppLocaleSettingsImpl from preferences or creates a new Cicerone around a FlowRouter that wraps
 * another Cicerone's router. One provider supplies the input for whichever branch runs. If classId
 * and the provider's value do not match, get fails with a ClassCastException.
 */
package com.welsavel.android.apps.news.data.settings;

import android.content.SharedPreferences;
import com.welsavel.android.apps.common_android.presentation.FlowRouter;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppLocaleSettingsImpl_Factory implements Factory<Object> {
  // 0 builds AppLocaleSettingsImpl, any other value builds a flow Cicerone from a home Cicerone
  private final int classId;
  private final Provider<?> sharedPreferencesProvider;

  public AppLocaleSettingsImpl_Factory(Provider<?> sharedPreferencesProvider, int classId) {
    this.classId = classId;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0: {
        SharedPreferences preferences = (SharedPreferences) sharedPreferencesProvider.get();
        return new AppLocaleSettingsImpl(preferences);
      }
      default: {
        @SuppressWarnings("unchecked")
        Cicerone<Router> cicerone = (Cicerone<Router>) sharedPreferencesProvider.get();
        FlowRouter router = new FlowRouter(cicerone.getRouter());
        // Each get call builds a fresh FlowRouter and Cicerone; nothing is cached.
        return Cicerone.create(router);
      }
    }
  }

  public static AppLocaleSettingsImpl_Factory create(Provider<?> sharedPreferencesProvider) {
    // create always passes 1, so its provider must yield a Cicerone<Router>.
    return new AppLocaleSettingsImpl_Factory(sharedPreferencesProvider, 1);
  }
}
