/*
 * Converts the API config into the domain config, dropping categories whose id or name is null or
 * empty before building them.
 */
package com.welsavel.android.apps.config.data

import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.common_domain.domain.DeviceLocale
import com.welsavel.android.apps.config.data.entity.ConfigApiModel
import com.welsavel.android.apps.config.domain.entity.Category
import com.welsavel.android.apps.config.domain.entity.Config

internal class ConfigMapper : Mapper<ConfigApiModel, Config> {

    override fun map(source: ConfigApiModel): Config {
        val categories = source.categories.mapNotNull {
            val id = it.id
            val name = it.name
            if (id.isNullOrEmpty() || name.isNullOrEmpty()) null else it
        } .map {
            // The earlier filter guarantees that id and name are non-null here.
            val id = it.id!!
            val name = it.name!!
            val image =
                it.imageUrl?.let { url -> url.takeIf { url -> url.isNotBlank() } }
            // A category starts followed if it is default or preselected, e.g. isDefault false and
            // isPreselected true gives followed.
            val isFollowed = it.isDefault || it.isPreselected
            val isDefault = it.isDefault
            val isMovable = it.isMovable
            Category(
                id = id,
                name = name,
                imageUrl = image,
                isFollowed = isFollowed,
                isDefault = isDefault,
                isMovable = isMovable
            )
        }

        // A null locale or hash throws NullPointerException.
        return Config(
            locale = DeviceLocale(source.locale!!),
            categories = categories,
            hash = source.hash!!
        )
    }
}
