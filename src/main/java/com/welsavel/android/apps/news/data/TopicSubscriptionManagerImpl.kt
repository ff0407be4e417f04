/*
 * Keeps Firebase Cloud Messaging topic subscriptions in line with the device's locale, OS version,
 * app version and UTC offset. subscribeToTopics subscribes to the current topics and then compares
 * them against values saved in AppLocaleSettings and TopicSettings. It unsubscribes from topics
 * left over from earlier values and finishes by refreshing the offset topic. Each subscribe or
 * unsubscribe call is asynchronous, and its outcome is only logged.
 */
package com.welsavel.android.apps.news.data

import android.os.Build
import com.welsavel.android.apps.common_domain.TopicSubscriptionManager
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.TopicSettings
import com.google.firebase.messaging.FirebaseMessaging
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale
import timber.log.Timber

/**
 * {@link TopicSubscriptionManager}
 */
class TopicSubscriptionManagerImpl(
    private val firebaseMessaging: FirebaseMessaging,
    private val appLocaleSettings: AppLocaleSettings,
    private val topicSettings: TopicSettings
) : TopicSubscriptionManager{

    override fun subscribeToTopics(locale: Locale) {
        // Every call subscribes to all of these again. For example, manufacturer " ABC " gives
        // "manufacturer-abc", and locale en_US gives "lang-en" and "country-us".
        listOf("main-news-v2",
            "PUSH_RC",
            "manufacturer-${Build.MANUFACTURER.trim().lowercase()}",
            "os-version-${Build.VERSION.RELEASE}",
            "app-version-" + "3.5.0.5857",
            "lang-"+ locale.language,
            "country-"+ locale.country.lowercase()).forEach {
            subscribeToTopic(it)
        }
        val savedLocale = appLocaleSettings.getLocale()
        val savedVersion = topicSettings.getOsVersion()
        val savedAppVersion = topicSettings.getAppVersion()
        // Saved locale is "lang-country", or just "lang" for a locale without a region.
        val savedLocaleList = savedLocale.split("-")
        // The new locale is lower-cased into the saved form, so en_US becomes "en-us" and can be
        // compared directly with the saved value.
        val locale2 = locale.toLanguageTag().lowercase()
        if (savedLocale != locale2) {
            // Saved "en-gb" with new locale en_US gives lang-en and country-gb. The filter drops
            // lang-en, so only country-gb is unsubscribed.
            listOfNotNull("lang-" + savedLocaleList[0],
                savedLocaleList.getOrNull(1)?.let { "country-$it" })
                // A topic the new locale shares (the language of en-us and en-gb) is not stale.
                .filter { it != "lang-" + locale.language && it != "country-" + locale.country.lowercase() }
                .forEach{
                unsubscribeFromTopic(it)
            }
            appLocaleSettings.saveLocale(locale.toLanguageTag().lowercase())
        }
        // A null saved version gives nothing to compare, so no unsubscribe happens.
        if (savedVersion != null && savedVersion != Build.VERSION.RELEASE) {
            unsubscribeFromTopic("os-version-$savedVersion")
        }
        if (savedAppVersion != null && savedAppVersion != "3.5.0.5857")
            unsubscribeFromTopic("app-version-$savedAppVersion")

        // This runs last, so the offset topic is checked on every full subscription pass as well
        // as on time-zone broadcasts.
        updateTimeZoneTopic()
    }

    override fun updateTimeZoneTopic() {
        // The offset +05:30 becomes "05-30", giving "timezone05-30", and -03:00 becomes "-03-00".
        // UTC prints as "Z", which maps to "timezone00-00".
        val timeZone = ZoneId.systemDefault().rules.getOffset(LocalDateTime.now())
            .toString().replace("+", "")
            .replace(':', '-')
        val marketTimeZoneTopic = "timezone${if (timeZone == "Z") "00-00" else timeZone}"
        val savedTimeZoneTopic = topicSettings.getTimeZone()

        // A null saved topic, as on first run, differs from any computed topic. In that case the
        // code subscribes without unsubscribing.
        if (marketTimeZoneTopic != savedTimeZoneTopic) {
            Timber.d("Subscribed to new time zone")
            savedTimeZoneTopic?.let {
                unsubscribeFromTopic(it)
            }
            subscribeToTopic(marketTimeZoneTopic)
            topicSettings.saveTimeZone(marketTimeZoneTopic)
        }
    }

    fun subscribeToTopic(topicName: String) {
        firebaseMessaging.subscribeToTopic(topicName)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    Timber.d("Successfully subscribed to $topicName")
                } else {
                    Timber.d("Subscription to $topicName failed")
                }
            }
    }

    fun unsubscribeFromTopic(topicName: String) {
        firebaseMessaging.unsubscribeFromTopic(topicName)
            .addOnCompleteListener{
                if (it.isSuccessful){
                    Timber.d("Successfully unsubscribed from $topicName")
                } else {
                    Timber.d("Unsubscription from $topicName failed")
                }
            }
    }

}
