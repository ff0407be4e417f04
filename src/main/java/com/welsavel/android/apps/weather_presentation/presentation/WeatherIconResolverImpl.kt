/*
 * Resolves numeric weather condition codes to light-themed icon drawables. It does this by
 * scanning a fixed, per-instance list of code-to-resource pairs. Callers such as the conditions
 * mapping pass the code as a Short and get back an Int that can go straight to an ImageView.
 */
package com.welsavel.android.apps.weather_presentation.presentation

import com.welsavel.android.apps.news.R

class WeatherIconResolverImpl() : WeatherIconResolver {
    /**
     * Codes are not contiguous: 9, 10, 27 and 28 have no entry, so they resolve to the fallback.
     * The entry for code 1 is the fallback only because it is first, so new pairs must not be
     * inserted above it. Because find returns the earliest match, a duplicated code would always
     * resolve to its upper entry.
     */
    private val icons = arrayListOf(
        IconItem(1, R.drawable.ic_s01_light_sunny),
        IconItem(2, R.drawable.ic_s02_light_mostly_sunny),
        IconItem(3, R.drawable.ic_s03_light_partly_sunny),
        IconItem(4, R.drawable.ic_s04_light_intermittent_clouds),
        IconItem(5, R.drawable.ic_s05_light_hazy_sunshine),
        IconItem(6, R.drawable.ic_s06_light_mostly_cloudy),
        IconItem(7, R.drawable.ic_s07_light_cloudy),
        IconItem(8, R.drawable.ic_s08_light_dreary),
        IconItem(11, R.drawable.ic_s11_light_fog),
        IconItem(12, R.drawable.ic_s12_light_showers),
        IconItem(13, R.drawable.ic_s13_light_mostly_cloudy_w_showers),
        IconItem(14, R.drawable.ic_s14_light_partly_sunny_w_showers),
        IconItem(15, R.drawable.ic_s15_light_t_storms),
        IconItem(16, R.drawable.ic_s16_light_mostly_cloudy_w_t_storms),
        IconItem(17, R.drawable.ic_s17_light_partly_sunny_w_t_storms),
        IconItem(18, R.drawable.ic_s18_light_rain),
        IconItem(19, R.drawable.ic_s19_light_flurries),
        IconItem(20, R.drawable.ic_s20_light_mostly_cloudy_w_flurries),
        IconItem(21, R.drawable.ic_s21_light_partly_sunny_w_flurries),
        IconItem(22, R.drawable.ic_s22_light_snow),
        IconItem(23, R.drawable.ic_s23_light_mostly_cloudy_w_snow),
        IconItem(24, R.drawable.ic_s24_light_ice),
        IconItem(25, R.drawable.ic_s25_light_sleet),
        IconItem(26, R.drawable.ic_s26_light_freezing_rain),
        IconItem(29, R.drawable.ic_s29_light_rain_and_snow),
        IconItem(30, R.drawable.ic_s30_light_hot),
        IconItem(31, R.drawable.ic_s31_light_cold),
        IconItem(32, R.drawable.ic_s32_light_windy),
        IconItem(33, R.drawable.ic_s33_light_clear),
        IconItem(34, R.drawable.ic_s34_light_mostly_clear),
        IconItem(35, R.drawable.ic_s35_light_partly_cloudy),
        IconItem(36, R.drawable.ic_s36_light_intermittent_clouds_1),
        IconItem(37, R.drawable.ic_s37_light_hazy_moonlight),
        IconItem(38, R.drawable.ic_s38_light_mostly_cloudy_1),
        IconItem(39, R.drawable.ic_s39_light_partly_cloudy_w_showers),
        IconItem(40, R.drawable.ic_s40_light_mostly_cloudy_w_showers),
        IconItem(41, R.drawable.ic_s41_light_partly_cloudy_w_t_storms_1),
        IconItem(42, R.drawable.ic_s42_light_mostly_cloudy_w_t_storms),
        IconItem(43, R.drawable.ic_s43_light_mostly_cloudy_w_flurries_1),
        IconItem(44, R.drawable.ic_s44_light_mostly_cloudy_w_snow_1)
    )

    // Unknown codes fall back to the first icon in the list.
    override fun getIconDrawable(code: Short): Int {
        // The lookup is a linear scan, which is cheap for about forty entries. For example, code
        // 12 matches the tenth pair and returns the showers resource. Code 9 matches nothing, so
        // find yields null and the elvis operator takes the first pair's resource. The list is
        // never empty, so first() cannot throw.
        return icons.find {
            it.iconCode == code
        }?.iconResId ?: icons.first().iconResId
    }
}
