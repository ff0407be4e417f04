package com.welsavel.android.apps.commonnetwork.entitiy

/**
 * Marks the items a content response may hold (articles and creatives), told apart with `is`.
 */
interface ContentItem
