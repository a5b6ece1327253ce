/*
 * Runs the login screen. It checks the typed email and password, then sends them to the sign-in
 * endpoint through RxJava, doing the network work on the io scheduler and handling the result on
 * the main thread. When the response has status 1, it optionally stores remember-me data, saves
 * the response model as JSON in the credential prefs, opens HomeActivity and finishes. Each
 * request subscription goes into one CompositeDisposable, which is cleared in onStop and disposed
 * in onDestroy. Typed text is kept across recreation through the instance-state bundle.
 */
package com.norsazo.auditpro.appActivities

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.elnetec.kotlinextensions.views.setTheText
import com.norsazo.auditpro.R
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.credentialModels.UserDataLogin
import com.norsazo.auditpro.utils.BASE_URL
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.encode
import com.norsazo.auditpro.utils.putEmail
import com.norsazo.auditpro.utils.putModel
import com.norsazo.auditpro.utils.putPassword
import com.norsazo.auditpro.utils.saveUserPrefs
import com.norsazo.auditpro.utils.setLoginAutomatically
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LoginActivity : AppCompatActivity() {
    /**
     * Created on the first login call. If gsonInstance returns null, login skips the request and
     * shows no message.
     */
    private val loginApi by lazy { RetrofitClient.gsonInstance(this, BASE_URL)?.create(AuditApi::class.java) }
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var signInButton: Button
    private lateinit var signUpButton: Button
    private lateinit var rememberMeCheckBox: CheckBox
    /**
     * Mirrors the checkbox. It is read only when a successful response arrives, so its value at
     * that moment decides whether remember-me data is written.
     */
    private var saveUser = false
    private lateinit var forgotPasswordButton: TextView
    private lateinit var emailInputText: EditText
    private lateinit var passwordInputText: EditText

    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        // The force flag true lets CredentialColor override attributes the base theme already
        // sets.
        theme.applyStyle(R.style.CredentialColor, true)
        return theme
    }

    override fun attachBaseContext(newBase: Context?) {
        // The !! throws if the framework ever passes a null context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Must run before the listeners below, because login adds to compositeDisposable and a
        // lateinit read before assignment would throw.
        initStuff()
        initUI()
        signInButton.setOnClickListener {
            // Validation uses the raw text while the request uses trimmed text. matches() needs
            // the whole string to match, so an email with surrounding spaces is rejected here.
            if (Patterns.EMAIL_ADDRESS.matcher(emailInputText.text.toString()).matches()
                && passwordInputText.text.isNotEmpty()
            ) {
                val email = emailInputText.text.toString().trim()
                val password = passwordInputText.text.toString().trim()
                login(email, password)
            } else {
                // Both conditions are tested again separately so that both field errors can show
                // at once.
                if (!Patterns.EMAIL_ADDRESS.matcher(emailInputText.text.toString()).matches()) {
                    emailInputText.error = getString(R.string.invalid_mail)
                }
                if (passwordInputText.text.isEmpty()) {
                    passwordInputText.error = getString(R.string.password_empty)
                }
            }
        }
        signUpButton.setOnClickListener { signUp() }
        rememberMeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            saveUser = isChecked
        }
        forgotPasswordButton.setOnClickListener {
            startActivity(Intent(this, ForgotPassword::class.java))
        }
    }
    private fun login(email: String, password: String) {
        // Fetched before the request. If it is null, every remember-me write below is skipped.
        val lastLoginPrefs = saveUserPrefs()
        loginApi?.let { api ->
            compositeDisposable.add(
                api.signInUser(email, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        val body: UserDataLogin? = response.body()
                        if (body != null) {
                            // Only status 1 counts as success. A null body or any other status
                            // falls through to the failure toast.
                            if (body.status == 1) {
                                if (saveUser) {
                                    lastLoginPrefs?.let { prefs -> prefs.setLoginAutomatically() }
                                    lastLoginPrefs?.let { prefs -> prefs.putEmail(email.encode()) }
                                    lastLoginPrefs?.let { prefs -> prefs.putPassword(password.encode()) }
                                }
                                val intent = Intent(this, HomeActivity::class.java)
                                val myGson = Gson()
                                // The full response is serialized with Gson and stored before
                                // HomeActivity starts, so the next screen can read it from the
                                // prefs.
                                credentialPrefs()?.let { sharedPref ->
                                    sharedPref.putModel(
                                        myGson.toJson(body)
                                    )
                                }
                                startActivity(intent)
                                // finish removes the login screen from the back stack. The return
                                // that follows skips the failure toast.
                                finish()
                                return@subscribe
                            }
                        }
                        Toast.makeText(this, "Login failed", Toast.LENGTH_SHORT).show()
                    }, { error ->
                        Toast.makeText(this, error.localizedMessage ?: "Login failed", Toast.LENGTH_SHORT).show()
                    })
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putString("insertedPassword", passwordInputText.text.toString())
        outState.putString("insertedEmail", emailInputText.text.toString())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key yields an empty string. A null bundle yields null, and then the field is
        // left untouched.
        val password = savedInstanceState?.getString("insertedPassword", "")
        val email = savedInstanceState?.getString("insertedEmail", "")
        email?.let { emailInputText.setTheText(it) }
        password?.let { passwordInputText.setTheText(it) }
    }

    override fun onDestroy() {
        // After dispose, the container rejects any later add, which is acceptable because the
        // activity is ending.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        // clear cancels pending requests but keeps the container usable. A request still running
        // when the screen stops is therefore dropped, with no toast or navigation.
        compositeDisposable.clear()
        super.onStop()
    }

    private fun initStuff() {
        compositeDisposable = CompositeDisposable()
    }

    private fun initUI() {
        signInButton = findViewById(R.id.btnSignIn)
        signUpButton = findViewById(R.id.btnSignUp)
        rememberMeCheckBox = findViewById(R.id.rememberMe)
        forgotPasswordButton = findViewById(R.id.forgotPassword)
        emailInputText = findViewById(R.id.emailInput)
        passwordInputText = findViewById(R.id.passwordInputConfirmation)
    }

    private fun signUp() {
        val intent = Intent(this, SignUpActivity::class.java)
        startActivity(intent)
    }
}
