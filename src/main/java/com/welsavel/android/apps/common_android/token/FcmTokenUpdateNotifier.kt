/*
 * Reports a new FCM token with its instance id and returns Either a Failure or Unit.
 */
package com.welsavel.android.apps.common_android.token

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure

interface FcmTokenUpdateNotifier {
    suspend fun notify(fcmToken: String, instanceId: String): Either<Failure, Unit>
}
