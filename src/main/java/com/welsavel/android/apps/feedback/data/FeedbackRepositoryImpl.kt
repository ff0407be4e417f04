/*
 * Sends user feedback to FeedbackApi. The message and the device, OS and app details are
 * serialized to a JSON string, which goes into the request body with the package name and email.
 * Failures are caught and only logged.
 */
package com.welsavel.android.apps.feedback.data

import com.welsavel.android.apps.feedback.data.network.FeedbackApi
import com.welsavel.android.apps.feedback.data.network.FeedbackRequestBody
import com.welsavel.android.apps.feedback.data.network.FeedbackRequestPlainContent
import com.welsavel.android.apps.feedback.domain.FeedbackRepository
import com.google.gson.Gson

import timber.log.Timber

internal class FeedbackRepositoryImpl(
    private val osVersion: String,
    private val appVersion: String,
    private val deviceManufacturer: String,
    private val deviceModel: String,
    private val packageName: String,
    private val api: FeedbackApi
) : FeedbackRepository {

    /**
     * Avoids repeating the manufacturer, with a case-sensitive check: model "Pixel 7" from
     * "Google" gives "GOOGLE Pixel 7", while model "Samsung X" from "Samsung" gives "SAMSUNG X".
     */
    fun getDeviceName(): String {
        return if (deviceModel.startsWith(deviceManufacturer)) {
            deviceModel.uppercase()
        } else {
            "${deviceManufacturer.uppercase()} $deviceModel"
        }
    }

    override suspend fun sendFeedback(message: String, email: String) {
        try {
            val gson = Gson()
            val plainContent = gson.toJson(
                FeedbackRequestPlainContent(
                    contentDescription = message,
                    osVersion = osVersion,
                    appVersion = appVersion,
                    device = getDeviceName(),
                    packageName = packageName
                )
            )
            val body = FeedbackRequestBody(
                jsonAttachmentContent = plainContent,
                packageName = packageName,
                email = email
            )
            api.sendFeedback(body)
        } catch (e: Exception) {
            // Every exception from building or sending the request ends here and is only logged,
            // so callers get no sign of failure.
            Timber.d("No network connection")
        }
    }
}
