/*
 * Host stand-in (a Robolectric shadow, registered in src/test/resources/robolectric.properties) for
 * Play services' location-settings check, which has no Play services to ask under Robolectric: it
 * answers the check as satisfied, so the weather dialog goes on to ask for a reading.
 */
package auditstub.host

import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(SettingsClient::class, isInAndroidSdk = false)
class ShadowSettingsClient {
    @Implementation
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> =
        Tasks.forResult(LocationSettingsResponse())
}
