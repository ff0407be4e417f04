/*
 * Provider branding where the name and both logo urls may be null.
 */
package com.welsavel.android.apps.news_domain.entity

data class Provider(val logoUrl: String?, val logoUrlDark: String?, val name: String?)
