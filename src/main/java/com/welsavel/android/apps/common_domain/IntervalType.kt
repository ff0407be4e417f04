/*
 * Names the three interval kinds that RemoteConfigManager.getInterval accepts.
 */
package com.welsavel.android.apps.common_domain

enum class IntervalType { ALARM, NEWS, APPS }
