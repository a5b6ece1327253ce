/*
 * Stand-in for ja.burhanrashid52.photoeditor.OnPhotoEditorListener: not the real library; written
 * from this app's calls (DrawingActivity implements every method).
 */
package ja.burhanrashid52.photoeditor

import android.view.View

interface OnPhotoEditorListener {
    fun onEditTextChangeListener(rootView: View?, text: String?, colorCode: Int)

    fun onAddViewListener(viewType: ViewType?, numberOfAddedViews: Int)

    fun onRemoveViewListener(numberOfAddedViews: Int)

    fun onRemoveViewListener(viewType: ViewType?, numberOfAddedViews: Int)

    fun onStartViewChangeListener(viewType: ViewType?)

    fun onStopViewChangeListener(viewType: ViewType?)
}
