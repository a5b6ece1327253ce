package com.norsazo.auditpro.mainBottomNavigation.overViewFragment.OverViewSchedulesAdapter

import com.norsazo.auditpro.schedule.adapter.ScheduleAdapter

/** The overview shows its schedules in the same rows as the schedules screen. */
typealias OverViewSchedulesAdapter = ScheduleAdapter
