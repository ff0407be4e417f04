/*
 * Sends the FCM token and instance id to AudienceApi and maps the outcome to Either: Right on
 * success, Left with a Failure otherwise.
 */
package com.welsavel.android.apps.common_android.token

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class FcmTokenUpdateNotifierImpl(
    private val api: AudienceApi,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) :
    FcmTokenUpdateNotifier {

    override suspend fun notify(fcmToken: String, instanceId: String): Either<Failure, Unit> {
        // Only the API call runs on ioDispatcher, while TokenData is built on defaultDispatcher.
        return withContext(defaultDispatcher) {
            val data = TokenData(fcmToken = fcmToken, appInstanceId = instanceId)

            return@withContext try {
                val response = withContext(ioDispatcher) {
                    api.updateToken(data)
                }
                // isSuccessful covers HTTP 200–299, so a 500 reply, for example, yields
                // Left(ServerError).
                if (response.isSuccessful) {
                    Either.Right(Unit)
                } else {
                    Either.Left(Failure.ServerError)
                }

            } catch (e: Exception) {
                // Any thrown exception, such as a timeout, is logged and reported as
                // NetworkConnection, not ServerError.
                Timber.d("Exception notify(): ${e.message}")
                Either.Left(Failure.NetworkConnection)
            }
        }
    }
}
