/*
 * Caches the whole config as Gson JSON under one preferences key.
 */
package com.welsavel.android.apps.config.data

import android.content.SharedPreferences
import androidx.core.content.edit

import com.welsavel.android.apps.config.domain.entity.Config
import com.google.gson.Gson

internal class LocalConfigStorageImpl(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : LocalConfigStorage {
    /**
     * Returns null when nothing has been saved yet; otherwise Gson rebuilds the config from the
     * stored JSON.
     */
    override fun getConfig(): Config? {
        return sharedPreferences.getString(
            KEY_STORED_CONFIG, null
        )?.let {
            gson.fromJson(it, Config::class.java)
        }
    }

    override fun saveConfig(config: Config) {
        // Applied asynchronously, replacing any earlier stored config.
        sharedPreferences.edit {
            putString(
                KEY_STORED_CONFIG, gson.toJson(config)
            )
        }
    }

    private companion object {
        const val KEY_STORED_CONFIG = "key_stored_config"
    }

}
