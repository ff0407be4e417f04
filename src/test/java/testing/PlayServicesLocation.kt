/*
 * Stands in for LocationServices' client factories with dynamic proxies. Every call on a returned
 * client goes to one lambda by method name, which throws for any method it does not stand in for.
 * The settings client answers from LocationManager's enabled state at the moment of each check.
 * The fused client turns requestLocationUpdates into GPS-provider updates on the caller's looper.
 */
package testing

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host stand-in for the Google Play services app's location service, which Robolectric's device
 * does not have: the location-settings check and the fused provider answer from the device's own
 * LocationManager (Robolectric's ShadowLocationManager, where a test enables location and
 * simulates fixes). Only the calls the app makes are answered. Tests that detect the location run
 * with `@Config(instrumentedPackages = ["com.google.android.gms.location"], shadows = [PlayServicesLocation::class])`.
 */
@Implements(LocationServices::class)
class PlayServicesLocation {
    companion object {
        /**
         * Proxy can only implement interfaces, so T must be one; toString, equals and hashCode go
         * through answer too and fail its check. Calls without arguments get an empty array.
         */
        private inline fun <reified T> client(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
                answer(method.name, args ?: emptyArray())
            } as T

        /** Settings are satisfied while the device's location is on. */
        @JvmStatic @Implementation
        fun getSettingsClient(context: Context): SettingsClient = client { name, _ ->
            check(name == "checkLocationSettings") { "$name is not stood in for" }
            if (context.getSystemService(LocationManager::class.java)!!.isLocationEnabled) {
                Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
            } else {
                // A failed Task whose status says the settings can't be changed, so there is no
                // resolution to offer.
                Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
            }
        }

        /** Updates are the device's GPS fixes, up to the request's number of updates. */
        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client { name, args ->
            check(name == "requestLocationUpdates" && args[1] is LocationCallback) { "$name is not stood in for" }
            val request = args[0] as LocationRequest
            val callback = args[1] as LocationCallback
            val manager = context.getSystemService(LocationManager::class.java)!!
            // The minimum distance is 0, so every simulated GPS fix reaches the listener.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMillis, 0f, object : LocationListener {
                private var left = request.maxUpdates

                override fun onLocationChanged(location: Location) {
                    // With maxUpdates 1, the first fix drops left to 0 and removes the listener,
                    // and that fix is still delivered; the default Int.MAX_VALUE never runs out.
                    if (--left == 0) manager.removeUpdates(this)
                    callback.onLocationResult(LocationResult.create(listOf(location)))
                }
            }, args[2] as Looper)
            Tasks.forResult(null)
        }
    }
}
