/*
 * Holds a nullable File and a nullable path string, both reassignable.
 */
package com.norsazo.auditpro.utils

import java.io.File

data class FileAndUri(var file: File?,var path:String?)
