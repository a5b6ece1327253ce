/*
 * Top-level Kotlin extension helpers for an Android app, covering preferences, encoding, view
 * styling, image files and duration parsing. Three preference files are reached through the
 * Context functions saveUserPrefs, credentialPrefs and geFirstRunPrefs. The SharedPreferences
 * extensions then read and write fixed keys on whichever instance they are called on, so the
 * caller must pair the right file with the right keys. Login data is kept as a string under
 * "model" and parsed back with Gson into UserDataLogin. Bitmaps are saved as JPEG files under
 * external storage and exposed through a FileProvider Uri, and Joda-Time formatters turn "mm:ss"
 * style strings into milliseconds.
 */
package com.norsazo.auditpro.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.norsazo.auditpro.R
import com.norsazo.auditpro.credentialModels.UserDataLogin
import com.google.gson.Gson
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.cachapa.expandablelayout.ExpandableLayout
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.PeriodFormatterBuilder

/**
 * JPEG quality on Bitmap.compress's 0–100 scale, used by createFileFromBitmapPNG.
 */
const val compressionQuality = 90

/**
 * FileProvider.getUriForFile throws IllegalArgumentException unless this equals the authority the
 * provider is registered under.
 */
const val authority = "com.norsazo.auditpro"

/**
 * File(parent, child) joins this to the storage root, so the leading slash still yields a
 * subfolder.
 */
const val mediaDir = "/AuditProMedia"

/**
 * Kept in step with imageExtension so saved files carry a suffix matching their encoding.
 */
val compressionFormat = Bitmap.CompressFormat.JPEG

const val imageExtension = ".jpg"

/**
 * Name of the preference file returned by saveUserPrefs.
 */
private const val saveUser = "saveUser"

const val datePattern = "dd/MM/yyyy HH:mm:ss"
const val datePatternNoSeconds = "dd/MM/yyyy HH:mm:ss"

/**
 * Formats and parses strings such as "05/03/2021 14:07:09".
 */
val dateFormat: DateTimeFormatter = DateTimeFormat.forPattern(datePattern)

/**
 * Month text is abbreviated in the default locale, e.g. "05 Mar 2021".
 */
val dateFormatMonth: DateTimeFormatter = DateTimeFormat.forPattern("dd MMM yyyy")

/**
 * Call this first to get the file that putEmail, putPassword and the auto-login helpers operate
 * on.
 */
fun Context.saveUserPrefs() =
    this.getSharedPreferences(saveUser, Context.MODE_PRIVATE)

fun SharedPreferences.putEmail(email: String) {
    // commit = true writes to disk synchronously, so the value is stored before this returns.
    this.edit(commit = true) {
        putString("email", email)
    }
}

fun SharedPreferences.setLoginAutomatically() {
    this.edit(commit = true) {
        putBoolean("automatically", true)
    }
}

fun SharedPreferences.setNotLoginAutomatically() {
    this.edit(commit = true) {
        putBoolean("automatically", false)
    }
}


/**
 * Returns false when the flag was never written, so auto-login is off by default.
 */
fun SharedPreferences.getLoginAutomatically() =
    this.getBoolean("automatically", false)

/**
 * The result is typed String? because SharedPreferences.getString may return null, even though ""
 * is the default.
 */
fun SharedPreferences.getEmail() =
    this.getString("email", "")


/**
 * The parameter holds the password despite its name; it is stored under the "pass" key.
 */
fun SharedPreferences.putPassword(email: String) {
    this.edit(commit = true) {
        putString("pass", email)
    }
}

fun SharedPreferences.getPassword() =
    this.getString("pass", "")


private const val credentialPrefs = "credentials"

/**
 * File that holds the serialized login model read by getModel.
 */
fun Context.credentialPrefs() =
    this.getSharedPreferences(credentialPrefs, Context.MODE_PRIVATE)

fun SharedPreferences.putModel(model: String) {
    this.edit(commit = true) {
        putString("model", model)
    }
}

/**
 * Removes only the "model" key, so getModel returns "" afterwards.
 */
fun SharedPreferences.logOut() {
    this.edit(commit = true) {
        remove("model")
    }
}


fun SharedPreferences.getModel() =
    this.getString("model", "")



/**
 * Decoded bytes become a String in the platform default charset, whereas encode converts with
 * UTF-8.
 */
fun String.decode(): String =
    String(Base64.decode(this, Base64.DEFAULT))




/**
 * Base64.DEFAULT wraps long output and appends a newline, e.g. "abc" becomes "YWJj\n"; decode with
 * DEFAULT accepts that form.
 */
fun String.encode(): String =
    Base64.encodeToString(this.toByteArray(Charsets.UTF_8), Base64.DEFAULT)


/**
 * Parses the JSON stored by putModel; malformed JSON makes Gson throw.
 */
fun String.toLoginModel() =
    Gson().fromJson(this, UserDataLogin::class.java)

/**
 * reified makes T::class.java available at runtime for Gson.
 */
private inline fun <reified T> String.toModel(): T =
    Gson().fromJson(this, T::class.java)

/**
 * A null ActionBar turns this and the other ActionBar helpers into no-ops.
 */
fun ActionBar?.checkedDrawable(){
    this?.setHomeAsUpIndicator(R.drawable.ic_check_clicked)
}
fun ActionBar?.closeDrawable(){
    this?.setHomeAsUpIndicator(R.drawable.ic_close_white)
}

fun Context.grantPermissionToast(){
    Toast.makeText(this,
        getString(R.string.grant_permissions_to_use),
        Toast.LENGTH_SHORT).show()
}

/**
 * Enables and shows the home button so the up indicator appears.
 */
fun ActionBar?.customBar() {
    this?.setDisplayHomeAsUpEnabled(true)
    this?.setDisplayShowHomeEnabled(true)
}

/**
 * Restores the closed look of a template row; setTemplateButtonBackground applies the inverse,
 * opened colours.
 */
@SuppressLint("RestrictedApi")
fun resetTemplateButtonBackground(changeBackgroundOnOpen : RelativeLayout,
                                  tapToEnterInformation : TextView,
                                  context: Context,
                                  image : AppCompatImageView,
                                  collapseLayout : ExpandableLayout
                                  )
{
    changeBackgroundOnOpen.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
    tapToEnterInformation.setTextColor(ContextCompat.getColor(context, R.color.primaryText))
    image.supportBackgroundTintList = ContextCompat.getColorStateList(context, R.color.colorPrimary)
    collapseLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
}

@SuppressLint("RestrictedApi")
fun setTemplateButtonBackground (changeBackgroundOnOpen : RelativeLayout,
                                 tapToEnterInformation : TextView,
                                 context: Context,
                                 image : AppCompatImageView,
                                 collapseLayout : ExpandableLayout)
{
    changeBackgroundOnOpen.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
    tapToEnterInformation.setTextColor(ContextCompat.getColor(context, android.R.color.white))
    image.supportBackgroundTintList = ContextCompat.getColorStateList(context, android.R.color.white)
    collapseLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.openedBackground))
}


/**
 * Styles a dynamically added option so it fills the RadioGroup width. The id is set to index so
 * the group's checked id maps back to the response position. Margins and padding are raw pixels.
 */
fun RadioButton.createInspectionButton(textResponse: String, index: Int){
    this.text = textResponse
    this.textAlignment = RadioButton.TEXT_ALIGNMENT_CENTER
    this.id = index
    val params = RadioGroup.LayoutParams(
        RadioGroup.LayoutParams.MATCH_PARENT,
        RadioGroup.LayoutParams.WRAP_CONTENT
    )
    params.setMargins(0, 10, 0, 8)
    this.layoutParams = params
    this.background =
        this.context.getDrawable(R.drawable.radio_button_shape)
    // A transparent button drawable hides the radio circle, so the background shape alone shows
    // the selected state.
    this.buttonDrawable =
        this.context.getDrawable(android.R.color.transparent)
    this.setPadding(40, 40, 40, 40)
    this.id = index
}

/**
 * Same layout as createInspectionButton, but uses the background shape for a failed response.
 */
fun RadioButton.createInspectionButtonFailedResponse(textResponse: String, index: Int){
    this.text = textResponse
    this.textAlignment = RadioButton.TEXT_ALIGNMENT_CENTER
    this.id = index
    val params = RadioGroup.LayoutParams(
        RadioGroup.LayoutParams.MATCH_PARENT,
        RadioGroup.LayoutParams.WRAP_CONTENT
    )
    params.setMargins(0, 10, 0, 8)
    this.layoutParams = params
    this.background =
        this.context.getDrawable(R.drawable.radio_button_shape_failed_response)
    this.buttonDrawable =
        this.context.getDrawable(android.R.color.transparent)
    this.setPadding(40, 40, 40, 40)
    this.id = index
}

/**
 * The receiver is the connectivity state: true shows the "online" banner briefly, while false
 * shows "offline" until the next call.
 */
fun Boolean.applyNetworkInfoLogic(networkInfo : TextView, context: Context)
{
    if(this){

        networkInfo.text = context.getString(R.string.online)
        networkInfo.visibility = View.VISIBLE
        networkInfo.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.colorPrimary
            )
        )

        // Hide the "online" banner again after one second
        GlobalScope.launch(Dispatchers.Main) {
            // If a false call arrives within this second, the pending coroutine still sets the
            // view to GONE and hides the offline banner.
            delay(1000)
            networkInfo.visibility = View.GONE
        }
    }else{
        networkInfo.visibility = View.VISIBLE
        networkInfo.text = context.getString(R.string.offline)
        networkInfo.setBackgroundColor(ContextCompat.getColor(context, R.color.secondaryText))
    }
}


@Throws(FileNotFoundException::class, IllegalArgumentException::class)
fun Context.getUriForFile(filePath: String): Uri? {
    return FileProvider.getUriForFile(
        this,
        authority,
        File(filePath)
    )
}

@Throws(IOException::class)
fun ContentResolver.getBitmap(imageUri: Uri): Bitmap{
    return MediaStore.Images.Media.getBitmap(
        this,
        imageUri
    )
}



/**
 * Adds a vertical divider drawn with R.drawable.divider, and throws NullPointerException if that
 * drawable cannot be loaded.
 */
fun RecyclerView.slimDivider(context: Context) {
    val dividerItemDecoration = DividerItemDecoration(
        context,
        DividerItemDecoration.VERTICAL
    )
    val drawable = ContextCompat.getDrawable(
        context,
        R.drawable.divider
    )
    if (drawable == null) {
        throw NullPointerException()
    } else {
        dividerItemDecoration.setDrawable(drawable!!)
        this.addItemDecoration(dividerItemDecoration)
    }
}


/**
 * Each call writes a new file named by a random UUID, so repeated saves never overwrite each
 * other.
 */
fun Bitmap.createFileFromBitmapPNG(context: Context): FileAndUri{
    val filename = UUID.randomUUID().toString()
    val directory = File(
        Environment.getExternalStorageDirectory(),
        mediaDir
    )
    var file: File
    if (directory.exists()) {
        file = File(directory, "$filename$imageExtension")
    } else {
        // If mkdirs fails, the FileOutputStream below throws FileNotFoundException.
        directory.mkdirs()
        file = File(directory, "$filename$imageExtension")
    }
    val outPut = FileOutputStream(file)
    // The finally block closes the stream even when compress or flush throws.
    try {
        compress(compressionFormat, compressionQuality, outPut)
        outPut.flush()
    } finally {
        outPut.close()
    }

    // path holds only the file name, such as "<uuid>.jpg", not the absolute location.
    return FileAndUri(
        file = file,
        path = file.name
    )
}

/**
 * Same decode as ContentResolver.getBitmap, with the receiver and argument swapped.
 */
@Throws(FileNotFoundException::class, SecurityException::class)
fun Uri.getBitmap(contentResolver: ContentResolver): Bitmap? {
    return MediaStore.Images.Media.getBitmap(
        contentResolver,
        this
    )
}

/**
 * Turns off Glide's disk cache for this request, while its memory cache is left unchanged.
 */
fun RequestOptions.disableCache(): RequestOptions =
    diskCacheStrategy(DiskCacheStrategy.NONE)


fun Context.geFirstRunPrefs(): SharedPreferences =
    this.getSharedPreferences("first_run",Context.MODE_PRIVATE)

fun SharedPreferences.setIsNotFirstRun(){
    val editor = this.edit()
    editor.putBoolean("firstRun", false)
    // apply writes asynchronously, unlike the commit = true helpers above.
    editor.apply()
}

fun SharedPreferences.setIsFirstRun(){
    val editor = this.edit()
    editor.putBoolean("firstRun", true)
    editor.apply()
}

/**
 * Defaults to true, so a fresh install counts as a first run until setIsNotFirstRun is called.
 */
fun SharedPreferences.isFirstRun(): Boolean =
    this.getBoolean("firstRun", true)



// Parses a "mm:ss" duration string into milliseconds
fun String.hoursToLong(): Long {
    // Reads minutes, ":" and seconds, e.g. "02:30" gives 2 min 30 s, which is 150000 ms.
    val toStandardDuration = Period.parse(this, PeriodFormatterBuilder().minimumPrintedDigits(2).appendMinutes().appendSeparator(":").minimumPrintedDigits(2).appendSeconds().appendSeparator(".").toFormatter()).toStandardDuration()
    return toStandardDuration.millis
}

/**
 * Reads hours:minutes:seconds.millis, e.g. "01:02:03.004" gives 3600000 + 120000 + 3000 + 4 =
 * 3723004 ms.
 */
private fun durationToMillis(hours: String): Long =
    Period.parse(hours, PeriodFormatterBuilder().minimumPrintedDigits(2).appendHours().appendSeparator(":").minimumPrintedDigits(2).appendMinutes().appendSeparator(":").minimumPrintedDigits(2).appendSeconds().appendSeparator(".").appendMillis3Digit().toFormatter()).toStandardDuration().millis
