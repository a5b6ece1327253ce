/*
 * Collects a sign-up form and checks it field by field when Sign Up is tapped. Only a form that
 * passes every check is sent through the Retrofit API on an RxJava stream. The button starts
 * disabled and follows the acknowledgement checkbox, so no check runs until the box is ticked.
 * Each request joins a CompositeDisposable that is created in onCreate, cleared in onStop and
 * disposed in onDestroy, so a reply that arrives after the screen stops is dropped.
 */
package com.norsazo.auditpro.appActivities

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.elnetec.kotlinextensions.locale.LocaleHelper
import com.elnetec.kotlinextensions.retrofit.RetrofitClient
import com.norsazo.auditpro.R
import com.norsazo.auditpro.api.AuditApi
import com.norsazo.auditpro.credentialModels.SignUpStatus
import com.norsazo.auditpro.utils.BASE_URL

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class SignUpActivity : AppCompatActivity() {

    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Built on first use; it is null when RetrofitClient returns no instance, and then signUp
     * sends nothing.
     */
    private val signUp: AuditApi? by lazy {
        RetrofitClient.gsonInstance(this, BASE_URL)?.create(AuditApi::class.java)
    }
    private lateinit var iunderstandCheckBox: CheckBox
    private lateinit var passwordInputField: EditText
    private lateinit var passwordInputConfirmationField: EditText
    private lateinit var firstNameInputField: EditText
    private lateinit var lastNameInputField: EditText
    private lateinit var emailInputSignUpField: EditText
    private lateinit var signUpButton: Button

    /**
     * Applies the CredentialColor style over the base theme with force set to true, so its
     * attributes replace any already set.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        theme.applyStyle(R.style.CredentialColor,true)
        return theme
    }

    /**
     * Passes the context through LocaleHelper before the activity uses it; the !! throws if the
     * framework passes null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        // The disposable container must exist before any click can reach signUp.
        initNetwork()
        initUI()
        signUpButton.isEnabled = false
        iunderstandCheckBox.setOnCheckedChangeListener { _, isChecked ->
            signUpButton.isEnabled = isChecked
        }

        signUpButton.setOnClickListener {
            // The checks run in order and stop at the first failure, so each tap marks at most one
            // field.
            if (firstNameInputField.text.isEmpty()) {
                firstNameInputField.error = getString(R.string.enter_first_name)
                return@setOnClickListener
            }
            if (lastNameInputField.text.isEmpty()) {
                lastNameInputField.error = getString(R.string.enter_last_name)
                return@setOnClickListener
            }

            // The whole email text must match the platform email pattern.
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(emailInputSignUpField.text.toString())
                    .matches() || !(emailInputSignUpField.text.isNotEmpty())
            ) {
                emailInputSignUpField.error = getString(R.string.invalid_email)
                return@setOnClickListener
            }


            // Length counts characters, so "abcde" fails with five and "abcdef" passes with six.
            if (passwordInputField.text.toString().length < 6) {
                passwordInputField.error = getString(R.string.password_short)
                return@setOnClickListener
            }

            // On a mismatch only the confirmation field is emptied, and the first password stays
            // for another try.
            if (passwordInputField.text.toString() != passwordInputConfirmationField.text.toString()) {
                passwordInputConfirmationField.error = getString(R.string.passwords_not_matching)
                passwordInputConfirmationField.setText(Editable.Factory.getInstance().newEditable(""))
                return@setOnClickListener
            }
            // The confirmation text is sent as the password; the check above makes it equal to the
            // first password field.
            signUp(firstNameInputField.text.toString(),lastNameInputField.text.toString(),emailInputSignUpField.text.toString(), passwordInputConfirmationField.text.toString())

            }

    }


    private fun initNetwork() {
        compositeDisposable = CompositeDisposable()
    }
    override fun onDestroy() {
        // After dispose the container cancels anything added later, so it belongs in the final
        // teardown.
        compositeDisposable.dispose()
        super.onDestroy()
    }
    override fun onStop() {
        // Clear cancels pending requests but keeps the container usable if the screen starts
        // again.
        compositeDisposable.clear()
        super.onStop()
    }

    private fun initUI(){
        iunderstandCheckBox = findViewById(R.id.iUnderstandCheckBox)
        passwordInputField = findViewById(R.id.passwordInputFieldHolder)
        passwordInputConfirmationField = findViewById(R.id.passwordInputConfirmation)
        firstNameInputField = findViewById(R.id.nameInput)
        emailInputSignUpField = findViewById(R.id.emailInputSignUp)
        signUpButton = findViewById(R.id.le_signUpButton)
        lastNameInputField = findViewById(R.id.lastNameInput)
    }
    /**
     * Does nothing when the API could not be created. The work runs on the IO scheduler, and
     * results arrive on the main thread, where Toasts and field errors must be set.
     */
    private fun signUp(firstName: String, lastName: String, email: String, passwordConfirmed: String) {
        signUp?.let {
            compositeDisposable.add(
                    it.signUpUser(email, firstName, lastName, passwordConfirmed)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ t: Response<SignUpStatus> ->
                                if (t.body() == null) {
                                    // Retrofit leaves body null for an unsuccessful HTTP status,
                                    // and then the Toast shows the response's status message.
                                    Toast.makeText(this, t.message(), Toast.LENGTH_SHORT).show()
                                } else if (t.body()?.status == 0) {
                                    // Status 0 counts as a rejection: the server's user text is
                                    // shown and also set as the email field's error.
                                    Toast.makeText(this, t.body()?.user?.capitalize(), Toast.LENGTH_SHORT).show()
                                    emailInputSignUpField.error = t.body()?.user?.capitalize()
                                } else {
                                    // Any other status counts as success, and the screen closes
                                    // after the Toast.
                                    Toast.makeText(this, "${t.body()?.user?.capitalize()} ${getString(R.string.you_can_login)}", Toast.LENGTH_SHORT).show()
                                    finish()
                                }
                            }, { error ->
                                SignUpErrorHandler.accept(error)
                                // The failure is logged through SignUpErrorHandler first, and then
                                // a generic message is shown.
                                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
                            }))
        }

    }
}
