/*
 * Draws a full-screen animated radar behind arbitrary content. One infinite transition drives both
 * the sweep angle and a slow pulse of the radius. A per-frame loop in a LaunchedEffect compares
 * the sweep angle with each blip's angle, stamps the frame time when the sweep passes a blip, and
 * moves that blip to a new random spot once its blink time runs out. The Canvas reads the same
 * blip list while drawing and fades each stamped blip through blinkAlpha, based on the time
 * elapsed since its stamp.
 */
package com.gartedor.battleship.ui.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalInspectionMode
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random
import kotlinx.coroutines.isActive

/**
 * Teljes képernyőt kitöltő, animált radar háttér.
 *
 * A radar kör középpontja vízszintesen középen, függőlegesen a canvas alja fölött
 * `bottomOffset` pixellel van (y = height - bottomOffset).
 * A tartalom egy középre igazított, teljes méretű Box-ba kerül a radar fölé.
 */
@Composable
fun GameBackground(
    modifier: Modifier = Modifier,
    animated: Boolean = true,
    intensity: Float = 1.0f,

    // Méretezés:
    fillFraction: Float = 0.80f,  // radar sugara = min(size.w, size.h) * 0.5 * fillFraction * pulse

    // Radar középpont:
    // pozitív érték -> a középpont ennyi pixellel a canvas alja fölé kerül
    bottomOffset: Int = 150,

    // Sweep
    sweepWidthDeg: Float = 20f,

    // Blips
    blipCount: Int = 8,
    triggerWindowDeg: Float = 7f,
    blinkDurationMs: Long = 650L,
    blipMinRadiusT: Float = 0.20f,

    content: @Composable BoxScope.() -> Unit
) {
    // The grid, the cross and the centre dot use the theme's primary color, and the glow, sweep
    // and blips use the tertiary color.
    val cs = MaterialTheme.colorScheme
    val base = cs.primary
    val accent = cs.tertiary

    // Rotation and pulse share one infinite transition.
    val inf = rememberInfiniteTransition(label = "radar_bg")

    // One full turn takes 2400 ms at a constant speed and then jumps back to 0. With animated
    // false the sweep stays fixed at 120 degrees.
    val rotationDeg = if (animated) {
        inf.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(tween(2400, easing = LinearEasing), RepeatMode.Restart),
            label = "rotation"
        ).value
    } else 120f

    // Pulzálás: minimális nagyítás/kicsinyítés
    val pulseScale = if (animated) {
        // Swings between 0.92 and 1.08 over 3200 ms and then reverses, so one in-and-out cycle
        // lasts 6400 ms.
        inf.animateFloat(
            initialValue = 0.92f,
            targetValue = 1.08f,
            animationSpec = infiniteRepeatable(tween(3200), RepeatMode.Reverse),
            label = "pulse"
        ).value
    } else 1f

    // ===== Színek =====
    val grid = base.copy(alpha = 0.10f * intensity)
    // Each alpha is multiplied by intensity, so an intensity of 0.5 gives this line an alpha of
    // 0.08.
    val gridStrong = base.copy(alpha = 0.16f * intensity)
    val glow = accent.copy(alpha = 0.14f * intensity)

    val sweepTransparent = accent.copy(alpha = 0.0f)
    val sweepBright = accent.copy(alpha = 0.22f * intensity)
    val sweepStroke = base.copy(alpha = 0.34f * intensity)

    // These blip alphas do not use intensity directly; intensity is applied later through the
    // blink alpha `a`.
    val blipColor = accent.copy(alpha = 0.90f)
    val blipColorSoft = accent.copy(alpha = 0.55f)

    // ===== Blips =====
    val rnd = remember { Random(195929425) }
    // The list is keyed on blipCount, so a new count builds a new list. A negative count gives an
    // empty list.
    val blips = remember(blipCount) {
        mutableStateListOf<RadarBlip>().apply {
            repeat(blipCount.coerceAtLeast(0)) { add(newBlip(rnd, blipMinRadiusT)) }
        }
    }

    // The long-running effect reads the latest sweep angle through this holder, so it does not
    // restart on every rotation change.
    val currentRotation by rememberUpdatedState(rotationDeg)
    val inspectionMode = LocalInspectionMode.current

    // The effect restarts only when one of these keys changes. Values used only for drawing, such
    // as intensity or fillFraction, are not keys.
    LaunchedEffect(animated, blipCount, triggerWindowDeg, blinkDurationMs, blipMinRadiusT) {
        // In preview or inspection mode no frame loop runs, so no blip is ever stamped and none is
        // drawn.
        if (inspectionMode) return@LaunchedEffect
        if (blipCount <= 0) return@LaunchedEffect

        // These loops trim or extend the list until its size matches blipCount.
        while (blips.size < blipCount) blips.add(newBlip(rnd, blipMinRadiusT))
        while (blips.size > blipCount) blips.removeAt(blips.lastIndex)

        // Converts milliseconds to frame-clock nanoseconds; 650 ms becomes 650,000,000 ns.
        val blinkNs = blinkDurationMs * 1_000_000L

        // Runs once per frame until the effect is cancelled.
        while (isActive) {
            withFrameNanos { now ->
                val rot = normalizeDeg(currentRotation)
                for (i in 0 until blips.size) {
                    val b = blips[i]
                    // A null start means the blip is idle. It fires when the sweep is within
                    // triggerWindowDeg on either side of it. For example, a sweep at 355 and a
                    // blip at 3 are 8 degrees apart, which is outside a 7-degree window.
                    if (b.startNanos == null) {
                        val dist = angularDistanceDeg(rot, normalizeDeg(b.angleDeg))
                        if (dist <= triggerWindowDeg) b.startNanos = now
                    } else {
                        // When the blink has expired, the same blip object gets new random values
                        // instead of being replaced, so the list keeps its size and order.
                        if (now - b.startNanos!! >= blinkNs) {
                            val nb = newBlip(rnd, blipMinRadiusT)
                            b.angleDeg = nb.angleDeg
                            b.radiusT = nb.radiusT
                            b.sizeT = nb.sizeT
                            b.startNanos = null
                        }
                    }
                }
            }
        }
    }

    // The background gradient runs from top to bottom and ends in pure white at the bottom edge.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0f to base.copy(alpha = 0.3f),
                        0.2f to base.copy(alpha = 0.6f),
                        0.8f to base.copy(alpha = 0.1f),
                        1.0f to Color.White
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = 1.0f }
        ) {
            // Example: on a 1080x1920 canvas with fillFraction 0.8, the centre is (540, 1770) and
            // the base radius is 1080 * 0.5 * 0.8 = 432. A pulse of 1.08 makes it 466.56.
            val w = size.width
            val h = size.height

            // Radar középpont: vízszintesen középen, bottomOffset-tel az alja fölött
            val center = Offset(w * 0.5f, h - bottomOffset)

            // A sugarat a képernyő minimális méretéből számoljuk,
            // és a „bottomOffset” csak a középpontot tolja el az aljától felfelé.
            val baseRadius = min(w, h) * 0.5f * fillFraction
            val r = baseRadius * pulseScale

            // Strokes scale with the shorter side but never go below a pixel floor; at 1080 the
            // ring stroke is 2.7 and the tick stroke is about 4.54.
            val ringStroke = max(0.0025f * min(w, h), 1.5f)
            val tickStroke = max(0.0042f * min(w, h), 2.0f)

            // Glow
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(glow, Color.Transparent),
                    center = center,
                    radius = r * 1.05f
                ),
                radius = r * 1.05f,
                center = center,
                blendMode = BlendMode.SrcOver
            )

            // Körök
            val rings = 6
            // Six rings are evenly spaced from r/6 to r. Only the outermost ring uses the stronger
            // color, and odd rings get the thicker tick stroke.
            for (i in 1..rings) {
                val rr = r * (i.toFloat() / rings)
                val c = if (i == rings) gridStrong else grid
                drawCircle(
                    color = c,
                    radius = rr,
                    center = center,
                    style = Stroke(width = if (i % 2 == 0) ringStroke else tickStroke, cap = StrokeCap.Round)
                )
            }

            // Kereszt
            drawLine(
                color = gridStrong,
                start = Offset(center.x - r, center.y),
                end = Offset(center.x + r, center.y),
                strokeWidth = ringStroke
            )
            // Together with the previous line, this draws a cross spanning the full current
            // diameter in both axes.
            drawLine(
                color = gridStrong,
                start = Offset(center.x, center.y - r),
                end = Offset(center.x, center.y + r),
                strokeWidth = ringStroke
            )

            // Blips
            val nowNs = if (animated) System.nanoTime() else 0L
            // When animated is false, nowNs is 0, so progress clamps to 0 and blinkAlpha returns
            // 0, and no blip is drawn.
            val blinkNs = blinkDurationMs * 1_000_000L

            // Only blips stamped by the frame loop are drawn. Progress is the elapsed fraction of
            // the blink, and a negative elapsed time is clamped to 0.
            for (b in blips) {
                val st = b.startNanos ?: continue
                val progress = (nowNs - st).coerceAtLeast(0L).toFloat() / blinkNs.toFloat()

                // Blips at or below 0.01 alpha are skipped.
                val a = blinkAlpha(progress).coerceIn(0f, 1f) * intensity
                if (a <= 0.01f) continue

                // Angle 0 points right. Because y grows downward, angles increase clockwise, which
                // is the same direction as the rotated sweep, so a blip lights up under the sweep.
                val theta = Math.toRadians(normalizeDeg(b.angleDeg).toDouble())
                val rr = r * b.radiusT

                val px = center.x + (rr * cos(theta)).toFloat()
                val py = center.y + (rr * sin(theta)).toFloat()

                // Blip size has a 5 px floor. With sizeT between 0.15 and 1, the scale factor
                // ranges from 1.17 to 2.7.
                val blipSize = max(min(w, h) * 0.010f, 5f)
                val s = blipSize * (0.9f + 1.8f * b.sizeT)

                // A soft halo of radius 1.5s is drawn first, then a solid core of radius 0.55s on
                // top of it.
                drawCircle(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            blipColor.copy(alpha = 0.85f * a),
                            blipColorSoft.copy(alpha = 0.35f * a),
                            Color.Transparent
                        ),
                        center = Offset(px, py),
                        radius = s * 1.5f
                    ),
                    radius = s * 1.5f,
                    center = Offset(px, py)
                )

                drawCircle(
                    color = blipColor.copy(alpha = a),
                    radius = s * 0.55f,
                    center = Offset(px, py)
                )
            }

            // Sweep (a canvas elforgatásával)
            val arcTopLeft = Offset(center.x - r, center.y - r)
            val arcSize = Size(r * 2f, r * 2f)
            val sweepBrush = Brush.sweepGradient(
                colors = listOf(sweepTransparent, sweepBright, sweepStroke, sweepBright, sweepTransparent),
                center = center
            )

            // Saving before the rotation and restoring afterwards keeps the centre dot drawn below
            // unrotated.
            val canvasRef = drawContext.canvas
            val oldSize = drawContext.size

            canvasRef.save()
            try {
                // Rotates about the radar centre by the current sweep angle, so both arcs below
                // are drawn at angle 0 in the rotated frame.
                drawContext.transform.rotate(rotationDeg, center)

                // A filled wedge from -sweepWidthDeg to +sweepWidthDeg; the default of 20 gives a
                // 40-degree wedge around the leading line.
                drawArc(
                    brush = sweepBrush,
                    startAngle = -sweepWidthDeg,
                    sweepAngle = sweepWidthDeg * 2f,
                    useCenter = true,
                    topLeft = arcTopLeft,
                    size = arcSize,
                    style = Fill
                )

                // A short 2-degree stroke on the outer edge marks the leading edge of the sweep.
                drawArc(
                    color = base.copy(alpha = 0.28f * intensity),
                    startAngle = 0f,
                    sweepAngle = 2f,
                    useCenter = false,
                    topLeft = arcTopLeft,
                    size = arcSize,
                    style = Stroke(width = tickStroke, cap = StrokeCap.Round)
                )
            } finally {
                // The finally block restores the canvas and the recorded size even if drawing
                // throws.
                canvasRef.restore()
                drawContext.size = oldSize
            }

            // Center dot
            drawCircle(
                color = base.copy(alpha = 0.55f * intensity),
                radius = tickStroke * 2f,
                center = center
            )
        }

        // The content box comes after the Canvas, so it draws above the radar and is centred.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

/**
 * The square root pushes random radii outward. With minRadiusT 0.2 and a draw of 0.25, t = 0.2 +
 * 0.8 * 0.5 = 0.6. sizeT is clamped to at least 0.15.
 */
private fun newBlip(rnd: Random, minRadiusT: Float): RadarBlip {
    val angle = rnd.nextFloat() * 360f
    val t = minRadiusT + (1f - minRadiusT) * sqrt(rnd.nextFloat())
    val size = rnd.nextFloat().coerceIn(0.15f, 1f)
    return RadarBlip(angleDeg = angle, radiusT = t.coerceIn(0f, 1f), sizeT = size, startNanos = null)
}

/**
 * Returns the shortest gap in 0..180. For a = 10 and b = 350: (200 % 360) - 180 = 20. Inputs are
 * expected to already be in 0..360, so the +540 keeps the sum positive.
 */
private fun angularDistanceDeg(a: Float, b: Float): Float {
    return abs(((a - b + 540f) % 360f) - 180f)
}

/**
 * The envelope rises over the first 18% of the blink, holds at 1 until 55%, and then falls
 * linearly; t = 0.775 gives 1 - 0.225 / 0.45 = 0.5.
 */
private fun blinkAlpha(t: Float): Float {
    if (t <= 0f) return 0f
    if (t < 0.18f) return t / 0.18f
    if (t < 0.55f) return 1f
    if (t < 1f) return 1f - (t - 0.55f) / 0.45f
    return 0f
}

/**
 * Kotlin's % keeps the sign of the dividend, so -30 stays -30 and the fix-up makes it 330.
 */
private fun normalizeDeg(deg: Float): Float {
    val x = deg % 360f
    return if (x < 0f) x + 360f else x
}
