/*
 * Stand-in for ja.burhanrashid52.photoeditor.ViewType: not the real library; written from this
 * app's calls. Names the kind of item the editor added or removed.
 */
package ja.burhanrashid52.photoeditor

enum class ViewType {
    BRUSH_DRAWING,
    TEXT
}
