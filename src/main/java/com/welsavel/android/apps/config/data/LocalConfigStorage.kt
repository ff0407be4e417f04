package com.welsavel.android.apps.config.data

import com.welsavel.android.apps.config.domain.entity.Config

internal interface LocalConfigStorage {

    /**
     * Null when nothing has been saved yet.
     */
    val config: Config?

    fun saveConfig(config: Config)
}
