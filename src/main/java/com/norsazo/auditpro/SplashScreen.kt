/*
 * Shows a splash screen and, after a short delay, tries to sign the user back in with saved
 * credentials. It then opens HomeActivity or LoginActivity and finishes itself. Auto sign-in runs
 * only when the stored login-automatically flag is true and the decoded email and password are
 * both non-empty. The request runs on the io scheduler and its result is handled on the main
 * thread. The subscription is held in compositeDisposable, which is cleared in onStop and disposed
 * in onDestroy, and onRestart repeats the attempt.
 */
package com.norsazo.auditpro

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.elnetec.kotlinextensions.context.shortToast
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.appActivities.HomeActivity
import com.norsazo.auditpro.appActivities.LoginActivity
import com.norsazo.auditpro.utils.BASE_URL
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.decode
import com.norsazo.auditpro.utils.getEmail
import com.norsazo.auditpro.utils.getLoginAutomatically
import com.norsazo.auditpro.utils.getPassword
import com.norsazo.auditpro.utils.putModel
import com.norsazo.auditpro.utils.saveUserPrefs
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SplashScreen : AppCompatActivity() {

    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Built on first use. If gsonInstance returns null, no request is made and the screen stays
     * open without navigating.
     */
    private val loginApi: AuditApi? by lazy {
        RetrofitClient.gsonInstance(
            this, BASE_URL
        )?.create(AuditApi::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any request is made so that loginAutomatically can always add its
        // subscription.
        compositeDisposable = CompositeDisposable()
        saveUserPrefs()

        // The 200 ms delay runs on this thread's Handler, so the sign-in attempt starts on the
        // main thread after the splash has shown.
        Handler().postDelayed({
            loginAutomatically()
        }, 200L)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        // clear() cancels a pending sign-in but leaves the container usable, which onRestart
        // needs. dispose() in onDestroy also makes it refuse later additions.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // Retries because onStop has already cancelled any request still in flight.
        loginAutomatically()
    }

    // Back navigation is disabled on the splash screen
    override fun onBackPressed() {

    }

    private fun loginAutomatically() {
        val preferences = saveUserPrefs()
        val savedPass = preferences?.getPassword()?.decode()
        val email = preferences?.getEmail()?.decode()
        // A null preferences object makes the flag check false, so missing preferences send the
        // user to LoginActivity just as empty credentials do.
        if (preferences?.getLoginAutomatically() != true || savedPass.isNullOrEmpty() || email.isNullOrEmpty()) {
            shortToast(getString(R.string.re_authenticate))
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {
            loginApi?.let { api ->
                compositeDisposable.add(api.signInUser(email.toString(), savedPass.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (result.isSuccessful) {
                            val response = result.body()

                            // A successful HTTP response with no body goes to LoginActivity
                            // without a toast.
                            if (response == null) {
                                startActivity(Intent(this, LoginActivity::class.java))
                                finish()
                            } else if (response.status == 1) {
                                // On status 1 the whole response is stored as JSON through
                                // putModel before HomeActivity opens. Any other status shows the
                                // re-authenticate toast instead.
                                val account = Gson().toJson(response)
                                credentialPrefs()?.putModel(account)
                                shortToast(getString(R.string.logged_in))
                                startActivity(Intent(this, HomeActivity::class.java))
                                finish()
                            } else {
                                shortToast(getString(R.string.re_authenticate))
                                startActivity(Intent(this, LoginActivity::class.java))
                                finish()
                            }
                        } else {
                            // Non-2xx HTTP responses and stream errors both fall back to
                            // LoginActivity silently.
                            startActivity(Intent(this, LoginActivity::class.java))
                            finish()
                        }
                    }, {
                        startActivity(Intent(this, LoginActivity::class.java))
                        finish()
                    }))
            }

        }
    }


}
