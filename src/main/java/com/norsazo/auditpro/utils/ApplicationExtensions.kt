package com.norsazo.auditpro.utils

const val BASE_URL= "http://203.0.113.10:4100/api/v1/"
