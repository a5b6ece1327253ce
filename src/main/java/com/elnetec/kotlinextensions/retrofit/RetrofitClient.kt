package com.elnetec.kotlinextensions.retrofit

import android.content.Context
import com.elnetec.kotlinextensions.internetdetector.hasNetworkConnection
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * Builds Retrofit instances with Gson and RxJava2 adapters, one per base URL and cache choice.
 */
object RetrofitClient {

    private const val CACHE_SIZE = 10L * 1024 * 1024

    private val instances = HashMap<String, Retrofit>()
    private var cache: Cache? = null

    /**
     * With cached, responses are kept in an HTTP cache in the app's cache directory, and requests
     * made while the device has no network are answered from it. Returns null when baseUrl is
     * not a valid HTTP URL ending in '/'.
     */
    @Synchronized
    fun gsonInstance(context: Context, baseUrl: String, cached: Boolean = false): Retrofit? {
        val key = "$cached $baseUrl"
        instances[key]?.let { return it }
        val builder = OkHttpClient.Builder()
        if (cached) {
            val appContext = context.applicationContext ?: context
            builder.cache(sharedCache(appContext))
            builder.addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(
                    if (appContext.hasNetworkConnection()) request
                    else request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
                )
            }
        }
        val retrofit = try {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        } catch (e: IllegalArgumentException) {
            return null
        }
        instances[key] = retrofit
        return retrofit
    }

    private fun sharedCache(context: Context): Cache =
        cache ?: Cache(File(context.cacheDir, "http_cache"), CACHE_SIZE).also { cache = it }
}
