package net.prileto.elberia

import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric

/** Robolectric starts no manifest ContentProvider: start the one Compose resources reads its context from. */
class ComposeResourcesRule : ExternalResource() {
    override fun before() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
    }
}
