/*
 * Builds the "more" tab screen. onCreateView inflates the layout, fetches two SharedPreferences
 * handles and binds every view field. onActivityCreated then fills the profile header from the
 * stored login model and attaches the click listeners. Because both steps use the lateinit views,
 * onCreateView has to run first, and the fragment lifecycle guarantees that order. Connectivity
 * updates are copied into hasConnection, logging out clears the stored state and opens the login
 * screen, feedback goes through an email chooser, and most other entries only show a "coming soon"
 * toast.
 */
package com.norsazo.auditpro.mainBottomNavigation.moreFragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.elnetec.kotlinextensions.fragments.finish
import com.elnetec.kotlinextensions.fragments.shortToast
import com.elnetec.kotlinextensions.internetdetector.InternetDetector
import com.norsazo.auditpro.R
import com.norsazo.auditpro.appActivities.LoginActivity
import com.norsazo.auditpro.appActivities.TeamMembersActivity
import com.norsazo.auditpro.credentialModels.UserDataLogin
import com.norsazo.auditpro.settings.SettingsActivity
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.getModel
import com.norsazo.auditpro.utils.logOut
import com.norsazo.auditpro.utils.saveUserPrefs
import com.norsazo.auditpro.utils.setNotLoginAutomatically
import com.norsazo.auditpro.utils.toLoginModel

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Menu items, listeners and header text are all set up per view, so a recreated view is rebound
 * from scratch by the two lifecycle callbacks.
 */
class MoreFragment : Fragment() {

    private lateinit var profileImage: CircleImageView
    private lateinit var organizationName: TextView
    private lateinit var userEmail: TextView
    private lateinit var accountStatus: AppCompatTextView
    private lateinit var teamMembers: TextView
    private lateinit var publicLibrary: TextView
    private lateinit var shareTheApp: TextView
    private lateinit var help: TextView
    private lateinit var liveChat: TextView
    private lateinit var sendFeedback: TextView
    private lateinit var howToUse: TextView
    private lateinit var account: TextView
    private lateinit var settings: TextView
    private lateinit var logOut: TextView
    private lateinit var tryPremiumForFree: Button

    /**
     * Both preference handles stay null until onCreateView runs; every use goes through ?. so
     * calls made while they are null are skipped.
     */
    private var credentials: SharedPreferences? = null
    private var saveUser: SharedPreferences? = null
    /**
     * Stays null when no model is stored, and the header then keeps whatever text the layout
     * defines.
     */
    private var loginModel: UserDataLogin? = null
    private var hasConnection = false
    /**
     * Lazy so the detector is built on first use in onActivityCreated, once requireActivity() can
     * succeed; building it at field initialisation would run before the fragment is attached.
     */
    private val internetDetector by lazy {
        InternetDetector(requireActivity())
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_more, container, false)
        credentials = requireActivity().credentialPrefs()
        saveUser = requireActivity().saveUserPrefs()

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked, and the sync item would never appear.
        setHasOptionsMenu(true)

        profileImage = view.findViewById(R.id.profile_pic)
        organizationName = view.findViewById(R.id.organizationName)
        userEmail = view.findViewById(R.id.userEmail)
        accountStatus = view.findViewById(R.id.accountStatus)
        teamMembers = view.findViewById(R.id.teamMembers)
        publicLibrary = view.findViewById(R.id.publicLibrary)
        shareTheApp = view.findViewById(R.id.shareTheApp)
        help = view.findViewById(R.id.help)
        liveChat = view.findViewById(R.id.liveChat)
        sendFeedback = view.findViewById(R.id.sendFeedback)
        howToUse = view.findViewById(R.id.howToUse)
        account = view.findViewById(R.id.account)
        settings = view.findViewById(R.id.settings)
        logOut = view.findViewById(R.id.logOut)
        tryPremiumForFree = view.findViewById(R.id.tryPremiumForFree)

        activity?.title = getString(R.string.more)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The stored model is converted once per onActivityCreated, so the header shows the values
        // stored at that moment.
        val model = credentials?.getModel()
        if (model != null) {
            loginModel = model.toLoginModel()
        }

        loginModel?.also {
            organizationName.text = it.organizationName
            userEmail.text = it.email
            accountStatus.text = it.roleName
        }


        // Tied to viewLifecycleOwner so the observer is dropped when the view is destroyed; null
        // emissions are ignored and the last known value is kept.
        internetDetector.observe(viewLifecycleOwner, Observer {
            it?.also {
                hasConnection = it
            }
        })

        settings.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), SettingsActivity::class.java))
        }

        teamMembers.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), TeamMembersActivity::class.java))
        }

        publicLibrary.setOnClickListener {
            shortToast(getString(R.string.coming_soon))
        }

        help.setOnClickListener {
            shortToast(getString(R.string.coming_soon))
        }

        liveChat.setOnClickListener {
            shortToast(getString(R.string.coming_soon))
        }

        account.setOnClickListener {
            shortToast(getString(R.string.coming_soon))
        }

        howToUse.setOnClickListener {
            shortToast(getString(R.string.coming_soon))
        }

        sendFeedback.setOnClickListener {
            sendEmail()
        }

        tryPremiumForFree.setOnClickListener {
            shortToast(getString(R.string.coming_soon))
        }

        logOut.setOnClickListener {
            logOut()
        }
    }

    private fun logOut() {
        // Both preference updates run before LoginActivity is started, so the login screen reads
        // the updated values.
        credentials?.logOut()
        saveUser?.setNotLoginAutomatically()

        this.finish()
        requireActivity().startActivity(Intent(requireActivity(), LoginActivity::class.java))
    }

    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SEND)
        // The rfc822 MIME type limits the chooser to apps that declare they handle that type.
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.dear_developer))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.writingAbout))


        // If no app can take the intent, ActivityNotFoundException is caught and shown as a toast
        // instead of crashing the fragment.
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.send_emal)))
        } catch (ex: ActivityNotFoundException) {
            shortToast(getString(R.string.no_email_clients))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The sync item is consumed here by returning true; every other id is passed to the
        // superclass, which reports it as unhandled.
        return when (item.itemId) {

            R.id.sync -> {
                syncItems()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Shows the same "coming soon" toast as the other placeholder entries.
     */
    private fun syncItems() {
        shortToast(getString(R.string.coming_soon))

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu resource is inflated into the host's menu before super runs.
        inflater.inflate(R.menu.more_fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
}
