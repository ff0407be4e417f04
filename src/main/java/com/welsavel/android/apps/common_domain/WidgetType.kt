/*
 * Pairs each widget variant with a string key and a numeric code; codes skip 106 and 107.
 */
package com.welsavel.android.apps.common_domain

enum class WidgetType(val type:String, val code: Int) {
    NEWS_2_ROWS("news_2rows",101),
    NEWS_3_ROWS("news_3rows",102),
    NEWS_4_ROWS("news_4rows",103),
    STI("sti",104),
    NEWS_3_ROWS_STI("news_3rows_sti",105),
    ATT("AT&T",108)
}
