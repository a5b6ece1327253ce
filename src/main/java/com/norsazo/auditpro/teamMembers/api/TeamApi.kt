/*
 * Empty interface declaring no members, so implementing it requires nothing.
 */
package com.norsazo.auditpro.teamMembers.api

interface TeamApi {
}
