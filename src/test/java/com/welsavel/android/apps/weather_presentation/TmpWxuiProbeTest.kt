package com.welsavel.android.apps.weather_presentation

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.welsavel.android.apps.analytics.AnalyticsEvent
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.location_presentation.databinding.DialogSetLocationBinding
import com.welsavel.android.apps.location_presentation.databinding.DialogZipCodeInputBinding
import com.welsavel.android.apps.weather_presentation.databinding.FragmentWeatherBinding
import com.welsavel.android.apps.weather_presentation.presentation.*
import com.welsavel.android.apps.weather_presentation.utils.ripple
import com.welsavel.android.apps.weather_presentation.presentation.daily.DailyForecastItem
import com.welsavel.android.apps.weather_presentation.presentation.hourly.HourlyForecastItem
import com.welsavel.android.apps.weather_presentation.presentation.summary.SummaryViewState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TmpWxuiProbeTest {
    @Test
    fun probe() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val ctx = ContextThemeWrapper(activity, R.style.AppTheme)
        val parent = FrameLayout(ctx)
        activity.setContentView(parent)
        val inflater = LayoutInflater.from(ctx)
        val binding = FragmentWeatherBinding.bind(inflater.inflate(R.layout.fragment_weather, parent, false))
        val am = object : AnalyticsManager { override fun fireEvent(event: AnalyticsEvent) { println("EVENT " + event) } }
        val vh = WeatherBlockVh(binding, am, {}, {}, {})
        parent.addView(binding.root, FrameLayout.LayoutParams(1080, 1920))
        val items = listOf(
            WeatherConditionsState("NY", "21", "24°", "14°", "22°", R.drawable.ic_s01_light_sunny, "Sunny", "10", "55"),
            listOf(DailyForecastItem("Monday", R.drawable.ic_s01_light_sunny, "14°", "24°", "10%")),
            ForecastDivider(),
            listOf(HourlyForecastItem(R.drawable.ic_s01_light_sunny, "9", "21°", "")),
            ForecastDivider(),
            SummaryViewState("NW 12", "Sunny", "16 km", "6", "55%", "22°", "1016 mb", "0 mm", "1", "Good", "10%"),
            ForecastDivider(),
            emptyList<String>() to 24
        )
        vh.adapter.items.addAll(items)
        vh.adapter.notifyDataSetChanged()
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 1080, 1920)
        val rv = binding.forecastHolder
        println("CHILDREN " + rv.childCount + " screen=" + vh.screenWidth)
        for (i in 0 until rv.childCount) println("VH " + rv.getChildViewHolder(rv.getChildAt(i)).javaClass.simpleName)
        DialogSetLocationBinding.inflate(inflater, parent, false)
        DialogZipCodeInputBinding.inflate(inflater, parent, false)
        with(com.welsavel.android.apps.weather_presentation.utils.RippleResetRunnable(binding.vbLeftOverlayView)) { run() }; binding.vbLeftOverlayView.ripple(); println("BG " + binding.vbLeftOverlayView.background)
    }
}
