/*
 * Holds the summary row's binding and renders a label and its value as one two-line Spannable,
 * styled with two TextAppearanceSpans built once per holder from the row's context.
 */
package com.welsavel.android.apps.weather_presentation.presentation.summary

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.weather_presentation.databinding.TabSummaryBinding

class SummaryVh(val binding: TabSummaryBinding) : RecyclerView.ViewHolder(binding.rootView) {
    val keySpan = TextAppearanceSpan(binding.rootView.context, R.style.SummaryTitleTextStyle)
    val valueSpan =
        TextAppearanceSpan(binding.rootView.context, R.style.SummaryValueTextStyle)
    val resources = binding.rootView.resources

    /**
     * Example: a label "Wind" and text "5 km/h" give "Wind:\n5 km/h"; the key span covers 0 to 5,
     * and the value span covers 5 to 12, the newline included.
     */
    fun formatText(@StringRes resId: Int, text: String): Spannable {
        val key = "${resources.getString(resId)}:"
        val value = "\n$text"
        return SpannableString("$key$value").apply {
            setSpan(keySpan, 0, key.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(valueSpan, key.length, key.length + text.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
}
