package net.prileto.elberia

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import net.prileto.elberia.ui.theme.ElbeRiaTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            ElbeRiaTheme {
                // The cast assumes the manifest declares ElbeRiaApplication; any other
                // Application class fails here with ClassCastException.
                ElbeRiaApp(appContainer = (application as ElbeRiaApplication).container, activeAppVersion = BuildConfig.VERSION_NAME)
            }
        }
    }
}
