/*
 * Answers the geocoder's name lookups from the backend's places file, which is read afresh on each
 * call from a path relative to the working directory.
 */
package testing

import android.location.Address
import android.location.Geocoder
import com.google.gson.JsonParser
import java.io.File
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host stand-in for the device's geocoder, whose blocking lookup by name Robolectric's own shadow
 * leaves out: a zip code answers with the coordinates of the place the backend stand-in's data
 * (stubs/data/places.json) lists it under, and an unknown code with nothing. Runs and tests that
 * set a location by zip code run with `@Config(shadows = [DeviceGeocoder::class])`.
 */
@Implements(Geocoder::class)
class DeviceGeocoder {
    /**
     * Only exact matches after trimming count: " 12345 " finds a place whose zips list "12345".
     * Matches keep the file's order, at most maxResults of them, and each becomes an address with
     * just the place's lat and long.
     */
    @Implementation
    protected fun getFromLocationName(name: String, maxResults: Int): List<Address> =
        JsonParser.parseString(File("stubs/data/places.json").readText()).asJsonObject.getAsJsonArray("places")
            .map { it.asJsonObject }
            .filter { place -> place.getAsJsonArray("zips").any { it.asString == name.trim() } }
            .take(maxResults)
            .map { place ->
                Address(Locale.getDefault()).apply { latitude = place.get("lat").asDouble; longitude = place.get("long").asDouble }
            }
}
