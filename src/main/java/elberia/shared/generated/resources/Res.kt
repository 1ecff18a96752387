/*
 * Maps paths relative to this module's composeResources folder onto library calls for bytes or a
 * URI. Res.drawable receives the generated drawable extensions.
 */
package elberia.shared.generated.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
public object Res {
  @OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/elberia.shared.generated.resources/" + path)

  /**
   * The path is joined without checks, so "drawable/marker.xml" names the same file as the marker
   * drawable's item.
   */
  public fun getUri(path: String): String =
      getResourceUri("composeResources/elberia.shared.generated.resources/" + path)

  public object array 
  public object drawable 
  public object font 
  public object plurals 
  public object string 
}
