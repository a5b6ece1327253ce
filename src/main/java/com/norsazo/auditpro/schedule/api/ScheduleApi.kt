/*
 * Declares ScheduleApi as an interface with no members to implement or call.
 */
package com.norsazo.auditpro.schedule.api

interface ScheduleApi {

}
