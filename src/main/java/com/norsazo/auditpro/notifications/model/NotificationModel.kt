/*
 * Holds one notification's message, inspection ID, sender and send date, each defaulting to an
 * empty string.
 */
package com.norsazo.auditpro.notifications.model

class NotificationModel(var message:String = "",
                        var inspectionID: String = "",
                        var sender:String = "",
                        val dateSent:String = "")
