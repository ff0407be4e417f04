/*
 * Exception carrying only a message, with no cause, for ad loading failures.
 */
package com.welsavel.android.apps.news_domain.entity

class LoadAdException(message: String) : Exception(message)
