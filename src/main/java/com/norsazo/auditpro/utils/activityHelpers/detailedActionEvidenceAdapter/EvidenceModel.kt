/*
 * Empty type with no data. The evidence adapter uses only the size of a list of these.
 */
package com.norsazo.auditpro.utils.activityHelpers.detailedActionEvidenceAdapter

class EvidenceModel
