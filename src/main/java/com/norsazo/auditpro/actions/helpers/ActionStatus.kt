/*
 * Status labels for actions, plus a mapping from a slider position to a priority label.
 */
package com.norsazo.auditpro.actions.helpers

object ActionStatus {


    const val TODO = "To Do"
    const val INPROGRESS = "In progress"
    const val DONE = "Done"
    const val CANTDO = "Can't do"


    /**
     * Only 0 through 3 have labels; any other value returns an empty string.
     */
    fun sliderPriority(progress: Int): String {
        return when (progress) {
            0 -> "None"
            1 -> "Low"
            2 -> "Medium"
            3 -> "High"
            else -> ""
        }
    }


}
