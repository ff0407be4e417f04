/*
 * Tab view that inflates custom_tab_layout into itself and exposes its text and image children for
 * the caller to fill.
 */
package com.welsavel.android.apps.news_presentation.home

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.welsavel.android.apps.news.R

internal class CustomTabView(context: Context) : LinearLayout(context, null, 0) {

    var textView: AppCompatTextView

    var imageView: AppCompatImageView

    init {
        val view = View.inflate(context, R.layout.custom_tab_layout, this)
        // The !! makes construction fail at once if the layout lacks either id.
        textView = view.findViewById<AppCompatTextView>(R.id.custom_tab_text)!!
        imageView = view.findViewById<AppCompatImageView>(R.id.custom_tab_image)!!
    }

    fun setText(text: String) {
        textView.text = text
    }
}
