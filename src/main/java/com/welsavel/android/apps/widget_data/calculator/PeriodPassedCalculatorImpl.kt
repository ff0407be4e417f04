/*
 * Decides whether a new fetch is due from the milliseconds elapsed on the system clock since the
 * last fetch.
 */
package com.welsavel.android.apps.widget_data.calculator

import com.welsavel.android.apps.widget_domain.calculator.PeriodPassedCalculator

class PeriodPassedCalculatorImpl : PeriodPassedCalculator {

    override fun isUpdatePeriodPassedSinceLastFetch(lastFetchTime: Long, updatePeriod: Long): Boolean {
        val current = System.currentTimeMillis()
        // A zero lastFetchTime always yields false, whatever the period.
        if (lastFetchTime == 0L) {
            return false
        }
        // The period counts as passed once 90% of it has elapsed
        val updateDifference = (updatePeriod * 10) / 100
        // Example: a period of 60000 gives a threshold of 54000 ms.
        return if (current - lastFetchTime >= updatePeriod - updateDifference) {
            true
        } else {
            false
        }
    }
}
