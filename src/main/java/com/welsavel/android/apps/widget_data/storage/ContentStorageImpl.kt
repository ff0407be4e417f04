/*
 * Persists widget content in shared preferences as two JSON lists, one for articles and one for
 * creatives, and rebuilds a single list ordered by position when read. Writes split the input by
 * type. Both reads and the emptiness check go through the same parsing path.
 */
package com.welsavel.android.apps.widget_data.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.widget_domain.entity.WidgetArticle
import com.welsavel.android.apps.widget_domain.entity.WidgetContent
import com.welsavel.android.apps.widget_domain.entity.WidgetCreative
import com.welsavel.android.apps.widget_domain.storage.ContentStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class ContentStorageImpl(private val gson: Gson, private val preferences: SharedPreferences) :
  ContentStorage {

  companion object {
    private const val KEY_ARTICLES = "key_articles"
    private const val KEY_CREATIVES = "key_creatives"
  }

  override fun getContent(): List<WidgetContent> {
    val result: MutableList<WidgetContent> = mutableListOf()

    val articlesJson = preferences.getString(KEY_ARTICLES, "")
    // A parse failure is logged and treated as no articles, so an unreadable articles value does
    // not stop creatives from loading.
    val articles: List<WidgetArticle> =
      try {
        val type = object : TypeToken<List<WidgetArticle>>() {}.type
        gson.fromJson(articlesJson, type)
      } catch (e: Exception) {
        Timber.tag("Widget").d("Can't get articles from content storage")
        emptyList()
      }
    result.addAll(articles)

    val creativesJson = preferences.getString(KEY_CREATIVES, "")
    val creatives: List<WidgetCreative> =
      try {
        val type = object : TypeToken<List<WidgetCreative>>() {}.type
        gson.fromJson(creativesJson, type)
      } catch (e: Exception) {
        Timber.tag("Widget").d("Can't get creatives from content storage")
        emptyList()
      }
    result.addAll(creatives)

    if (result.size > 1) {
      // Articles and creatives are merged, so sorting by position interleaves them: an article at
      // 2 and a creative at 1 come back creative first.
      result.sortBy { it.position }
    }
    return result
  }

  override fun saveContent(content: List<WidgetContent>): Boolean {
    val articles = mutableListOf<WidgetContent>()
    content.filterTo(articles) { it is WidgetArticle }

    val creatives = mutableListOf<WidgetContent>()
    content.filterTo(creatives) { it is WidgetCreative }

    val articlesEditor = preferences.edit()
    articlesEditor.putString(KEY_ARTICLES, gson.toJson(articles))
    // Creatives are written only after the articles commit succeeds. A result of false means one
    // of the two synchronous commits failed, and the articles may already be saved.
    if (articlesEditor.commit()) {
      val creativesEditor = preferences.edit()
      creativesEditor.putString(KEY_CREATIVES, gson.toJson(creatives))
      if (creativesEditor.commit()) {
        return true
      }
    }
    return false
  }

  override fun clearStorage() {
    // Both removals use edit's default apply, so they are written asynchronously.
    preferences.edit { remove(KEY_CREATIVES) }
    preferences.edit { remove(KEY_ARTICLES) }
  }


  override fun isStorageEmpty(): Boolean {
    return getContent().isEmpty()
  }
}
