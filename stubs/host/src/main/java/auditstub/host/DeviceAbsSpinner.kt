/*
 * Host stand-in (a Robolectric shadow, registered in src/test/resources/robolectric.properties) for
 * AbsSpinner as on a device: Robolectric's own shadow calls onItemSelected with a null view on every
 * setSelection, where the app's listener (DetailedActionActivity's status spinner) takes a non-null
 * view.
 */
package auditstub.host

import android.widget.AbsSpinner
import android.widget.SpinnerAdapter
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAdapterView

@Implements(AbsSpinner::class)
class DeviceAbsSpinner : ShadowAdapterView<SpinnerAdapter>()
