package com.welsavel.android.apps.widget_data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The type column holds 'static' or 'sti'. Both databases (sti_database, widget_database) keep
 * their apps table with this entity.
 */
@Entity(tableName = "apps")
data class StiApp(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var appId: String,
    val url: String,
    val name: String,
    val imageUrl: String,
    val position: Int,
    val type: String,
)
