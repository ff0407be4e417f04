/*
 * Dagger factory that assembles a DateTimeHandlerImpl from the application, a
 * PublishedDateTimeFormatter and two parsers. It implements the raw Factory type, so get() is
 * typed as Object.
 */
package com.welsavel.android.apps.news.di.activity;

import android.app.Application;

import com.welsavel.android.apps.news.data.date.DateTimeHandlerImpl;
import com.welsavel.android.apps.news.data.date.DefaultDateTimeParser;
import com.welsavel.android.apps.news.data.date.IsoDateTimeParser;
import com.welsavel.android.apps.news.data.date.PublishedDateTimeFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateTimeModule_Companion_ProvideDateTimeHandlerFactory implements Factory {
  public final Provider<Application> contextProvider;

  public final Provider<PublishedDateTimeFormatter> formatterProvider;

  public DateTimeModule_Companion_ProvideDateTimeHandlerFactory(
      Provider<Application> contextProvider,
      Provider<PublishedDateTimeFormatter> formatterProvider) {
    this.contextProvider = contextProvider;
    this.formatterProvider = formatterProvider;
  }

  /**
   * The context and the formatter are read from their providers at call time, and each call
   * returns a separate handler.
   */
  @Override
  public Object get() {
    // The IsoDateTimeParser and DefaultDateTimeParser arguments are created here on every call,
    // not taken from the graph.
    return new DateTimeHandlerImpl(contextProvider.get(), formatterProvider.get(), new IsoDateTimeParser(), new DefaultDateTimeParser());
  }
}
