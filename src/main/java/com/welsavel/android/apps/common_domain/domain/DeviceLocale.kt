package com.welsavel.android.apps.common_domain.domain

/**
 * The device's locale tag as the backend takes it, e.g. "en-us".
 */
@JvmInline
value class DeviceLocale(val value: String)
