/*
 * Lets a user request a password reset by email. A click checks the typed address, sends it
 * through the AuditApi forgotPass call on an IO thread, and handles the reply on the main thread.
 * A 200 status shows a check-your-email toast and closes the screen; any other status or stream
 * error shows a generic error toast. Requests are held in a CompositeDisposable that onStop clears
 * and onDestroy disposes, so a reply arriving after the screen stops is dropped.
 */
package com.norsazo.auditpro.appActivities

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.norsazo.auditpro.R
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.utils.BASE_URL
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ForgotPassword : AppCompatActivity() {
    /**
     * Built on first use; if RetrofitClient.gsonInstance returns null, this stays null and a click
     * with a valid email sends nothing.
     */
    val apiLogin : AuditApi?  by lazy {
        RetrofitClient.gsonInstance(this, BASE_URL)?.create(AuditApi::class.java)
    }

    override fun getTheme(): Resources.Theme {

        val theme = super.getTheme()
        // Forces the CredentialColor style over the theme's existing values each time the theme is
        // fetched.
        theme!!.applyStyle(R.style.CredentialColor, true)
        return theme
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        // Must run before the listener is set, since it assigns the lateinit views and the
        // disposable container that the click handler reads.
        initUI()
        resetPasswordButton.setOnClickListener {
            // Either check failing, e.g. an empty field or text without an @, puts an error on the
            // field and sends no request.
            if (!Patterns.EMAIL_ADDRESS.matcher(emailForgotPasswordInput.text.toString()).matches() || emailForgotPasswordInput.text!!.isEmpty()) {
                emailForgotPasswordInput.error = getString(R.string.invalid_email_format)
            } else {
                apiLogin?.let { api ->
                    compositeDisposable.add(
                        api.forgotPass(emailForgotPasswordInput.text.toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                if (response.code() == 200) {
                                    shortToast(getString(R.string.check_your_email))
                                    finish()
                                } else {
                                    shortToast(getString(R.string.error))
                                }
                            }, { error ->
                                Log.d("error on reset", error.message.toString())
                                shortToast(getString(R.string.error))
                            })
                    )
                }
            }
        }
    }

    private fun initUI() {
        emailForgotPasswordInput = findViewById(R.id.emailForgotPassword)
        resetPasswordButton = findViewById(R.id.resetPassword)

        compositeDisposable = CompositeDisposable()
    }

    lateinit var emailForgotPasswordInput: EditText
    private lateinit var resetPasswordButton: Button
    lateinit var compositeDisposable: CompositeDisposable


    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        // clear cancels pending requests but leaves the container usable, so a click after
        // returning can still add one; after dispose in onDestroy it cannot.
        compositeDisposable.clear()
        super.onStop()
    }
}
