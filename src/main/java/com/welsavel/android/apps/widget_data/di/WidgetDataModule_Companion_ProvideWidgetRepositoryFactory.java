/*
 * Supplies a new WidgetRepositoryImpl to Dagger on every get() call. It holds one provider per
 * constructor dependency and reads each provider only when get() runs, not when the factory is
 * built. Whether calls share the same dependency instances depends on how those providers are
 * scoped, not on this class.
 */
package com.welsavel.android.apps.widget_data.di;

import android.app.Application;
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings;
import com.welsavel.android.apps.common_domain.settings.WidgetServerConnectionErrorSettings;
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener;
import com.welsavel.android.apps.widget_data.db.WidgetArticleDao;
import com.welsavel.android.apps.widget_data.network.WidgetApi;
import com.welsavel.android.apps.widget_data.repository.WidgetRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WidgetDataModule_Companion_ProvideWidgetRepositoryFactory implements Factory<WidgetRepositoryImpl> {
  public final Provider<Application> contextProvider;

  public final Provider<WidgetArticleDao> articlesDaoProvider;

  public final Provider<WidgetApi> widgetApiProvider;

  public final Provider<AppLocaleSettings> appLocaleSettingsProvider;

  public final Provider<NetworkConnectivityListener> networkListenerProvider;

  public final Provider<WidgetServerConnectionErrorSettings> widgetServerConnectionErrorSettingsProvider;

  public WidgetDataModule_Companion_ProvideWidgetRepositoryFactory(
      Provider<Application> contextProvider, Provider<WidgetArticleDao> articlesDaoProvider,
      Provider<WidgetApi> widgetApiProvider, Provider<AppLocaleSettings> appLocaleSettingsProvider,
      Provider<NetworkConnectivityListener> networkListenerProvider,
      Provider<WidgetServerConnectionErrorSettings> widgetServerConnectionErrorSettingsProvider) {
    this.contextProvider = contextProvider;
    this.articlesDaoProvider = articlesDaoProvider;
    this.widgetApiProvider = widgetApiProvider;
    this.appLocaleSettingsProvider = appLocaleSettingsProvider;
    this.networkListenerProvider = networkListenerProvider;
    this.widgetServerConnectionErrorSettingsProvider = widgetServerConnectionErrorSettingsProvider;
  }

  @Override
  public final WidgetRepositoryImpl get() {
    // The argument order must match WidgetRepositoryImpl's constructor: application, article DAO,
    // articles API, locale settings, network listener, then connection-error settings. Swapping
    // two providers of the same type would not fail at compile time.
    return new WidgetRepositoryImpl(contextProvider.get(), articlesDaoProvider.get(), widgetApiProvider.get(), appLocaleSettingsProvider.get(), networkListenerProvider.get(), widgetServerConnectionErrorSettingsProvider.get());
  }
}
