package com.norsazo.auditpro.utils

// The server's address; a run or test points the app at another one with -Dauditpro.baseUrl=...
val BASE_URL: String
    get() = System.getProperty("auditpro.baseUrl") ?: "http://203.0.113.10:4100/api/v1/"
