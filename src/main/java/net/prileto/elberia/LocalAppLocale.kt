/*
 * Supplies a composition-local locale string and switches the process default Locale whenever a
 * language tag is provided. `provides` sets Locale.setDefault and returns a ProvidedValue binding
 * the new locale's string, which descendants read through `current`. The first call remembers the
 * compose locale as the fallback for null or empty tags.
 */
package net.prileto.elberia

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLocale
import java.util.Locale

object LocalAppLocale {
    private var defaultLocale: Locale? = null

    /**
     * Before any value is provided, readers get the process default locale's toString form.
     */
    private val local = staticCompositionLocalOf { Locale.getDefault().toString() }

    val current: String
        @Composable
        @ReadOnlyComposable
        get() = local.current

    @Composable
    infix fun provides(languageTag: String?): ProvidedValue<*> {
        val configuration = LocalConfiguration.current
        val updated = Configuration(configuration)

        // A null or empty language tag means the default language.
        // The default is taken once from the compose locale and remembered afterwards.
        if (defaultLocale ==  null) {
            defaultLocale = LocalLocale.current.platformLocale
        }

        val locale = if (languageTag == null || languageTag == "") {
            defaultLocale!!
        } else {
            Locale.forLanguageTag(languageTag)
        }
        Locale.setDefault(locale)
        updated.setLocale(locale)
        // The local stores Locale.toString(), so the tag pt-BR is read back as pt_BR.
        return local provides locale.toString()
    }
}
