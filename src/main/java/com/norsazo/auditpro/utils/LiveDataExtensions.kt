/*
 * Fetches a ViewModel of the reified type from ViewModelProviders, scoped to an activity, a
 * fragment or a fragment's host activity; the provider keeps one instance per scope and class.
 */
package com.norsazo.auditpro.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

private inline fun <reified T : ViewModel> AppCompatActivity.provider() : T
        = ViewModelProviders.of(this).get( T::class.java)

private inline fun <reified T : ViewModel> Fragment.provider() : T
        = ViewModelProviders.of(this).get( T::class.java)


private inline fun <reified T : ViewModel> FragmentActivity.provider() : T
        = ViewModelProviders.of(this).get(T::class.java)

/**
 * Fragments of the same activity share this instance; requireActivity throws when the fragment is
 * detached.
 */
private inline fun <reified T : ViewModel> Fragment.sharedProvider() : T
        = ViewModelProviders.of(requireActivity()).get(T::class.java)
