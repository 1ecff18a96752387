// Stand-in for the map library's map composable (the renderer is not rebuilt): a Box that composes the layers, turns a
// tap into the Web Mercator position under it (256 dp tiles) and hands it to onMapClick; animateTo moves the camera.
package dev.ixvolix.maplibrecompose.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import dev.ixvolix.maplibrecompose.core.BaseStyle
import dev.ixvolix.maplibrecompose.core.CameraPosition
import dev.ixvolix.maplibrecompose.core.MapOptions
import io.github.dellisd.spatialk.geojson.Position
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

enum class ClickResult { Consume, Pass }

class CameraState(firstPosition: CameraPosition) {
    var position: CameraPosition by mutableStateOf(firstPosition)

    suspend fun animateTo(finalPosition: CameraPosition) {
        position = finalPosition
    }
}

@Composable
fun rememberCameraState(firstPosition: CameraPosition): CameraState = remember { CameraState(firstPosition) }

@Composable
fun MaplibreMap(
    modifier: Modifier = Modifier,
    baseStyle: BaseStyle,
    cameraState: CameraState,
    options: MapOptions,
    onMapClick: (Position, DpOffset) -> ClickResult,
    content: @Composable () -> Unit = {},
) {
    Box(
        modifier.pointerInput(cameraState, onMapClick) {
            detectTapGestures(onTap = { tap ->
                val offset = DpOffset(tap.x.toDp(), tap.y.toDp())
                onMapClick(positionAt(cameraState.position, offset, DpSize(size.width.toDp(), size.height.toDp())), offset)
            })
        },
    ) { content() }
}

/** The position under [offset] in a box of [box] size centred on the camera target. */
private fun positionAt(camera: CameraPosition, offset: DpOffset, box: DpSize): Position {
    val worldSize = 256.0 * 2.0.pow(camera.zoom)
    val sinLatitude = sin(camera.target.latitude * PI / 180.0)
    val centerX = (camera.target.longitude + 180.0) / 360.0 * worldSize
    val centerY = (0.5 - ln((1 + sinLatitude) / (1 - sinLatitude)) / (4 * PI)) * worldSize
    val x = centerX + (offset.x - box.width / 2).value
    val y = centerY + (offset.y - box.height / 2).value
    return Position(
        longitude = x / worldSize * 360.0 - 180.0,
        latitude = atan(sinh(PI * (1 - 2 * y / worldSize))) * 180.0 / PI,
    )
}
