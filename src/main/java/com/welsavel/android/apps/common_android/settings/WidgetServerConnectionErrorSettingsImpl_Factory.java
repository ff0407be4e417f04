package com.welsavel.android.apps.common_android.settings;

import android.content.SharedPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "KotlinInternal", "KotlinInternalInJava", "cast", "deprecation", "nullness:initialization.field.uninitialized"
})
public final class WidgetServerConnectionErrorSettingsImpl_Factory implements Factory<WidgetServerConnectionErrorSettingsImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  private WidgetServerConnectionErrorSettingsImpl_Factory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WidgetServerConnectionErrorSettingsImpl get() {
    return newInstance(preferencesProvider.get());
  }

  public static WidgetServerConnectionErrorSettingsImpl_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new WidgetServerConnectionErrorSettingsImpl_Factory(preferencesProvider);
  }

  public static WidgetServerConnectionErrorSettingsImpl newInstance(
      SharedPreferences preferences) {
    return new WidgetServerConnectionErrorSettingsImpl(preferences);
  }
}
