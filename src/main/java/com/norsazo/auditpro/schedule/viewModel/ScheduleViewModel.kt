/*
 * Declares a ViewModel subclass that has no fields or methods, so it holds no state.
 */
package com.norsazo.auditpro.schedule.viewModel

import androidx.lifecycle.ViewModel

class ScheduleViewModel : ViewModel() {

}
