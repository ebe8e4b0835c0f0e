package ro.dradelin.languagecontext

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import java.util.Locale

object LanguageContextManager {

    private const val cacheFileName = "app.locale"
    private var memoryCachedLocale: Locale? = null

    @JvmStatic
    fun initialize(app: Application) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(getLocale(app)))
    }

    /**
     * Shows an dialog prompting the user to choose from a set of languages to be used for the application,
     * if no language has been chosen yet. Otherwise runs onDone right away.
     */
    @JvmStatic
    fun showChooseLanguageDialogIfNeededThen(context: Context, onDone: Runnable) {
        // The cache file doubles as the "language already chosen" marker, and only a choice made
        // in the dialog creates it.
        if (!context.getFileStreamPath(cacheFileName).exists())
            showChooseLanguageDialogThen(context, onDone)
        else
            onDone.run()
    }

    /**
     * Shows an dialog prompting the user to choose from a set of languages to be used for the application.
     */
    @JvmStatic
    fun showChooseLanguageDialogThen(context: Context, onDone: Runnable) {
        showChooseLanguageDialogThen(context, arrayOf(Locale.US, Locale("ro"), Locale("bg")), onDone)
    }

    /**
     * Shows an dialog prompting the user to choose from a given list of languages to use for the application
     */
    @JvmStatic
    fun showChooseLanguageDialogThen(context: Context, locales: Array<Locale>, onDone: Runnable) {
        val languages = mutableMapOf<String, Locale>()

        // Labels are map keys, so locales sharing a language, and every unknown language, collapse
        // into one item where the last one mapped wins. Items keep the order in which each label
        // was first added.
        locales.forEach { locale ->
            // unknown languages fall back to US English
            when(locale.language) {
                "en" -> languages["English"] = locale
                "ro" -> languages["Română"] = locale
                "bg" -> languages["български"] = locale
                else -> languages["English"] = Locale.US
            }
        }

        MaterialDialog(context).apply {
            title(text = "Choose language")
            // The dialog cannot be dismissed, so onDone only runs after an item is picked.
            cancelable(false)
            listItems(items = languages.keys.toList()) { _, _, languagePressed ->
                val locale = languages[languagePressed.toString()]!!
                setLocale(context, locale)
                // Reads the cache that setLocale just updated, so this applies the chosen locale.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(getLocale()))
                onDone.run()
            }
            show()
        }
    }

    /**
     * Shows an dialog prompting the user to choose from a set of languages to be used for the application.
     */
    @JvmStatic
    fun showChooseLanguageDialog(context: Context) {
        showChooseLanguageDialogThen(context, {})
    }

    @JvmStatic
    fun getLocale(context: Context) : Locale {
        // The cache is filled once, and later calls ignore context. An unreadable file falls back
        // to the device locale but still keeps the dialog from showing.
        if (memoryCachedLocale == null) {
            memoryCachedLocale = if (context.getFileStreamPath(cacheFileName).exists())
                try {
                    Locale(context.getFileStreamPath(cacheFileName).readText())
                } catch (e: Exception) {
                    Locale.getDefault()
                }
            else
                Locale.getDefault()
        }
        return memoryCachedLocale!!
    }

    @JvmStatic
    fun getLocale() : Locale {
        // Returns the device locale until getLocale(context) or a dialog choice fills the cache.
        return memoryCachedLocale ?: Locale.getDefault()
    }

    @JvmStatic
    fun getLanguage() : String {
        return getLocale().language
    }

    @JvmStatic
    private fun setLocale(context: Context, locale: Locale) {
        // Only the language code is saved, so Locale.US comes back as a plain "en" locale on the
        // next launch.
        context.getFileStreamPath(cacheFileName).writeText(locale.language)
        memoryCachedLocale = locale
    }
}
