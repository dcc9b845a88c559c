/*
 * Mutable record of a blip's angle in degrees, radiusT, sizeT and nullable start time.
 */
package com.gartedor.battleship.ui.common

internal data class RadarBlip(
    var angleDeg: Float,
    var radiusT: Float,
    var sizeT: Float,
    var startNanos: Long?,
)
