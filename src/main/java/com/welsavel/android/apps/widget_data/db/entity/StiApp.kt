package com.welsavel.android.apps.widget_data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The type column ('sti' or 'ddi') separates the two DAOs that share this table.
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
