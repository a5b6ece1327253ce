/*
 * Tests the account screens under Robolectric against the REST stub server: login, remembered
 * login at the next start, sign-up, forgot-password and log-out. Each test seeds accounts on the
 * shared server and drives the activities through their views by id. It then checks the next
 * started activity, field errors, toasts, the two preference stores and what the server holds.
 * Network answers arrive on other threads, so most waits go through waitFor; a few tests make the
 * Rx io scheduler run inline instead, and resetRx undoes that after every test.
 */
package com.norsazo.auditpro.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norsazo.auditpro.R
import com.norsazo.auditpro.SplashScreen
import com.norsazo.auditpro.TestServer
import com.norsazo.auditpro.appActivities.ForgotPassword
import com.norsazo.auditpro.appActivities.HomeActivity
import com.norsazo.auditpro.appActivities.LoginActivity
import com.norsazo.auditpro.appActivities.SignUpActivity
import com.norsazo.auditpro.utils.credentialPrefs
import com.norsazo.auditpro.utils.decode
import com.norsazo.auditpro.utils.encode
import com.norsazo.auditpro.utils.getEmail
import com.norsazo.auditpro.utils.getLoginAutomatically
import com.norsazo.auditpro.utils.getModel
import com.norsazo.auditpro.utils.putEmail
import com.norsazo.auditpro.utils.putPassword
import com.norsazo.auditpro.utils.putModel
import com.norsazo.auditpro.utils.saveUserPrefs
import com.norsazo.auditpro.utils.setLoginAutomatically
import com.norsazo.auditpro.utils.toLoginModel
import com.norsazo.auditpro.waitFor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One server serves the whole run; each test uses its own e-mail addresses, so accounts added
     * by other tests do not collide.
     */
    private val server = TestServer.server

    @After
    fun resetRx() = RxJavaPlugins.reset()

    /**
     * Reads from the application's shadow, so it sees starts from any activity. Each call removes
     * one started intent from the queue, so repeated calls return later starts, then null.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * null when the field shows no error.
     */
    private fun Activity.error(id: Int) = findViewById<EditText>(id).error?.toString()

    private fun startSplash() {
        // Nothing is kept from the splash; its decision shows up only through nextStarted.
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun login(email: String, password: String, remember: Boolean = false) =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply {
            type(R.id.emailInput, email)
            // On the login form the password box has the id passwordInputConfirmation; on the
            // sign-up form the same id is the second password box.
            type(R.id.passwordInputConfirmation, password)
            findViewById<CheckBox>(R.id.rememberMe).isChecked = remember
            click(R.id.btnSignIn)
        }

    @Test
    fun rememberedLoginIsSavedAndUsedAtNextStart() {
        server.addAccount("remember@example.com", "secret1", "Ann", "Lee")
        val login = login("remember@example.com", "secret1", remember = true)
        waitFor { login.isFinishing }
        assertEquals(HomeActivity::class.java.name, nextStarted())
        // The e-mail is stored encoded, so it is decoded before comparing.
        assertEquals("remember@example.com", app.saveUserPrefs().getEmail()!!.decode())
        assertTrue(app.saveUserPrefs().getLoginAutomatically())
        assertEquals("Ann's organisation", app.credentialPrefs().getModel()!!.toLoginModel().organizationName)

        // Clearing credentialPrefs leaves only saveUserPrefs. Reaching Home at the next start must
        // therefore come from a fresh login, and status 1 shows the stored model came back from
        // the server.
        app.credentialPrefs().edit().clear().commit()
        startSplash()
        waitFor { nextStarted() == HomeActivity::class.java.name }
        assertEquals(1, app.credentialPrefs().getModel()!!.toLoginModel().status)
    }

    @Test
    fun wrongPasswordLogsNobodyIn() {
        server.addAccount("wrongpw@example.com", "secret1", "Bo", "Ek")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }   // the answer comes within the click
        val login = login("wrongpw@example.com", "secret2", remember = true)
        // The answer was already handled inside the click, so one idle is enough to show that
        // nothing started and neither store was written.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.isFinishing)
        assertNull(nextStarted())
        assertEquals("", app.credentialPrefs().getModel())
        assertEquals("", app.saveUserPrefs().getEmail())
    }

    @Test
    fun badEmailIsRefusedOnEachForm() {
        // One click checks both fields, so the bad address and the empty password each get their
        // own error.
        val login = login("not-an-email", "")
        assertEquals(app.getString(R.string.invalid_mail), login.error(R.id.emailInput))
        assertEquals(app.getString(R.string.password_empty), login.error(R.id.passwordInputConfirmation))

        val signUp = Robolectric.buildActivity(SignUpActivity::class.java).setup().get().apply {
            type(R.id.nameInput, "Cy")
            type(R.id.lastNameInput, "Do")
            type(R.id.emailInputSignUp, "cy@")
            click(R.id.le_signUpButton)
        }
        assertEquals(app.getString(R.string.invalid_email), signUp.error(R.id.emailInputSignUp))

        val forgot = Robolectric.buildActivity(ForgotPassword::class.java).setup().get().apply {
            type(R.id.emailForgotPassword, "cy.example.com")
            click(R.id.resetPassword)
        }
        assertEquals(app.getString(R.string.invalid_email_format), forgot.error(R.id.emailForgotPassword))
        // The server never received the malformed address from any of the three forms.
        assertNull(server.account("cy@"))
        assertFalse(signUp.isFinishing || forgot.isFinishing)
    }

    @Test
    fun signUpMakesAnAccountThatCanLogIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Only the intent is checked here; the sign-up screen is built separately below.
        login.click(R.id.btnSignUp)
        assertEquals(SignUpActivity::class.java.name, nextStarted())

        val signUp = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        val understand = signUp.findViewById<CheckBox>(R.id.iUnderstandCheckBox)
        assertFalse(signUp.findViewById<View>(R.id.le_signUpButton).isEnabled)
        understand.isChecked = true
        understand.isChecked = false
        // Ticking and then unticking shows the button follows the checkbox both ways, not only on
        // the first tick.
        assertFalse(signUp.findViewById<View>(R.id.le_signUpButton).isEnabled)
        understand.isChecked = true
        assertTrue(signUp.findViewById<View>(R.id.le_signUpButton).isEnabled)
        signUp.type(R.id.nameInput, "Dee")
        signUp.type(R.id.lastNameInput, "Fox")
        signUp.type(R.id.emailInputSignUp, "new@example.com")
        signUp.type(R.id.passwordInputFieldHolder, "secret1")
        signUp.type(R.id.passwordInputConfirmation, "secret1")
        signUp.click(R.id.le_signUpButton)
        waitFor { signUp.isFinishing }
        // The toast text is compared literally, including its lower-case "you".
        assertEquals("Account created for new@example.com. you can log in now", ShadowToast.getTextOfLatestToast())

        val again = login("new@example.com", "secret1")
        waitFor { again.isFinishing }
        assertEquals(HomeActivity::class.java.name, nextStarted())
    }

    @Test
    fun signUpChecksPasswordsAndRefusesATakenEmail() {
        server.addAccount("taken@example.com", "secret1", "Eve", "Gu")
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java).setup().get().apply {
            type(R.id.nameInput, "Eve")
            type(R.id.lastNameInput, "Gu")
            type(R.id.emailInputSignUp, "taken@example.com")
            type(R.id.passwordInputFieldHolder, "short")
            click(R.id.le_signUpButton)
        }
        // A short password stops the form before any request, and the error lands on the first
        // password box.
        assertEquals(app.getString(R.string.password_short), signUp.error(R.id.passwordInputFieldHolder))

        signUp.type(R.id.passwordInputFieldHolder, "secret2")
        signUp.type(R.id.passwordInputConfirmation, "secret3")
        signUp.click(R.id.le_signUpButton)
        assertEquals(app.getString(R.string.passwords_not_matching), signUp.error(R.id.passwordInputConfirmation))
        // A mismatch also empties the confirmation box.
        assertEquals("", signUp.findViewById<EditText>(R.id.passwordInputConfirmation).text.toString())

        signUp.type(R.id.passwordInputConfirmation, "secret2")
        signUp.click(R.id.le_signUpButton)
        // The taken-address error depends on the server's answer, so the test waits for it. The
        // stored password staying secret1 shows the existing account was not overwritten.
        waitFor { signUp.error(R.id.emailInputSignUp) != null }
        assertEquals("This e-mail is already taken", signUp.error(R.id.emailInputSignUp))
        assertFalse(signUp.isFinishing)
        assertEquals("secret1", server.account("taken@example.com").password())
    }

    @Test
    fun forgotPasswordSendsTheResetForAKnownEmailOnly() {
        server.addAccount("forgot@example.com", "secret1", "Gil", "Ho")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.forgotPassword)
        assertEquals(ForgotPassword::class.java.name, nextStarted())

        val forgot = Robolectric.buildActivity(ForgotPassword::class.java).setup().get()
        forgot.type(R.id.emailForgotPassword, "nobody@example.com")
        forgot.click(R.id.resetPassword)
        // An unknown address gets the generic error toast and the screen stays open.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error) }
        assertFalse(forgot.isFinishing)

        forgot.type(R.id.emailForgotPassword, "forgot@example.com")
        forgot.click(R.id.resetPassword)
        waitFor { forgot.isFinishing }
        assertEquals(app.getString(R.string.check_your_email), ShadowToast.getTextOfLatestToast())
        // stored("forgotpass") is what the server recorded for that request; it must name the
        // address.
        assertTrue(server.stored("forgotpass").contains("forgot@example.com"))
    }

    @Test
    fun logOutFromMoreTabClearsTheLoginAndOpensLoginAtTheNextStart() {
        server.addAccount("out@example.com", "secret1", "Ida", "Jo")
        // A logged-in user is set up by writing the stored model and the auto-login data directly,
        // skipping the login screen.
        app.credentialPrefs().putModel("""{"status":1,"email":"out@example.com","role_name":"Owner"}""")
        app.saveUserPrefs().apply { setLoginAutomatically(); putEmail("out@example.com".encode()); putPassword("secret1".encode()) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.navigation)
            .selectedItemId = R.id.navigation_more
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence stops at the first null, so count() drains every queued start.
        generateSequence { nextStarted() }.count()   // drop what HomeActivity started itself
        home.click(R.id.logOut)
        // Logging out empties the model, clears auto-login, closes Home and opens LoginActivity,
        // all within the click.
        assertEquals("", app.credentialPrefs().getModel())
        assertFalse(app.saveUserPrefs().getLoginAutomatically())
        assertTrue(home.isFinishing)
        assertEquals(LoginActivity::class.java.name, nextStarted())

        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }   // a login would come within the start
        startSplash()
        // With auto-login cleared, the splash goes to LoginActivity even though the account still
        // exists on the server.
        assertEquals(LoginActivity::class.java.name, nextStarted())
    }
}
