/*
 * Builds a HeaderViewCreatorImpl for a given widget type by drawing each dependency from
 * HeaderViewCreatorImpl_Factory's providers at call time. Only the widget type comes from the
 * caller, and unlike the apps creator no widget id is involved.
 */
package com.welsavel.android.apps.widget_presentation;

import android.content.Context;

import com.welsavel.android.apps.common_domain.WidgetType;
import com.welsavel.android.apps.location_data.data.LocationStorage;
import com.welsavel.android.apps.weather_domain.WeatherDataStorage;
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver;

public final class HeaderViewCreatorImpl_Factory_Impl implements HeaderViewCreatorImpl.Factory {
  public final HeaderViewCreatorImpl_Factory delegateFactory;

  public HeaderViewCreatorImpl_Factory_Impl(HeaderViewCreatorImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final HeaderViewCreatorImpl create(WidgetType widgetType) {
    Context context = delegateFactory.contextProvider.get();
    WeatherIconResolver iconResolver = delegateFactory.iconResolverProvider.get();
    WeatherDataStorage storage = delegateFactory.storageProvider.get();
    LocationStorage locationStorage = delegateFactory.locationStorageProvider.get();
    WidgetIntentCreator intentCreator = delegateFactory.intentCreatorProvider.get();
    return new HeaderViewCreatorImpl(context, iconResolver, storage, locationStorage, intentCreator, widgetType);
  }
}
