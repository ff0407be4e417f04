/*
 * Contract for reading and writing the single cached app config.
 */
package com.welsavel.android.apps.config.data

import com.welsavel.android.apps.config.domain.entity.Config

interface LocalConfigStorage {

    fun getConfig(): Config?

    fun saveConfig(config: Config)
}
