/*
 * Turns paths relative to this module's composeResources folder into library calls that read the
 * bytes or build a URI. The empty nested objects serve as per-kind namespaces that extension
 * properties can attach to.
 */
package dev.ixvolix.maplibrecompose.generated

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
public object Res {
  /**
   * path is appended with no check to this module's prefix, so "x.png" reads
   * "composeResources/dev.ixvolix.maplibrecompose.generated/x.png".
   */
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/dev.ixvolix.maplibrecompose.generated/" + path)

  /**
   * Uses the same unchecked prefix as readBytes, so both calls resolve a given path to the same
   * resource.
   */
  public fun getUri(path: String): String =
      getResourceUri("composeResources/dev.ixvolix.maplibrecompose.generated/" + path)

  public object array 
  public object drawable 
  public object font 
  public object plurals 
  public object string 
}
