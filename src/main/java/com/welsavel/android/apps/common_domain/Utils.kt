/*
 * Prefixes a relative path with the Android asset-folder URL; no existence check.
 */
package com.welsavel.android.apps.common_domain

fun getAssetPath(path: String) = "file:///android_asset/$path"
