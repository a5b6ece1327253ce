package com.elnetec.kotlinextensions.locale

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

/**
 * Keeps the app's language in the default shared preferences under the key the settings screen
 * writes ("language_pref") and wraps contexts so their resources use it.
 */
object LocaleHelper {

    private const val LANGUAGE_KEY = "language_pref"

    /**
     * Applies the saved language; with none saved, defaultLanguage, or else the device's.
     */
    fun onAttach(context: Context, defaultLanguage: String? = null): Context {
        val fallback = defaultLanguage?.takeIf { it.isNotBlank() } ?: Locale.getDefault().language
        val language = preferences(context).getString(LANGUAGE_KEY, fallback) ?: fallback
        return applyLanguage(context, language)
    }

    /**
     * Saves the language (a tag such as "en" or "pt-BR") and returns the context wrapped in it.
     */
    fun setLocale(context: Context, language: String): Context {
        preferences(context).edit().putString(LANGUAGE_KEY, language).apply()
        return applyLanguage(context, language)
    }

    @Suppress("DEPRECATION")
    private fun preferences(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    private fun applyLanguage(context: Context, language: String): Context {
        val locale = Locale.forLanguageTag(language.replace('_', '-'))
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
