/*
 * Helpers for the mod's drawing: a test for whether a point lies inside a triangle, and adapters
 * that pass the coordinates of a class_1161 to text and vertex calls and split a packed ARGB int
 * into channels.
 */
package io.github.galvidor.actionale.core

import net.minecraft.*

fun Int.isEven() = this % 2 == 0

fun pointInTriangle(point: class_1161, a: class_1161, b: class_1161, c: class_1161): Boolean {
    val sides = listOf(a to b, b to c, c to a).map { (p, q) ->
        (q.field_5661 - p.field_5661) * (point.field_5660 - p.field_5660) - (q.field_5660 - p.field_5660) * (point.field_5661 - p.field_5661)
    }
    // Each entry is a cross product whose sign tells which side of that edge the point lies on, so
    // either winding works; the signs are strict, so a point on an edge counts as outside:
    // a=(0,0), b=(2,0), c=(0,2) and point (1,1) give 2, 0, 2, hence false.
    return sides.all { it > 0 } || sides.all { it < 0 }
}

val textRenderer: class_327 get() = class_310.method_1551().field_1772

fun class_327.draw(text: String, position: class_1161, colour: Int) =
    method_1729(text, position.field_5661.toFloat(), position.field_5660.toFloat(), colour)

fun class_287.vertex(position: class_1161) = method_22912(position.field_5661, position.field_5660, position.field_5659)

/**
 * ARGB 0x771F6EFF gives r=0x1F, g=0x6E, b=0xFF and a=0x77; ushr keeps alpha from going negative
 * when its top bit is set.
 */
fun class_287.color(argb: Int) = method_1336(argb shr 16 and 0xFF, argb shr 8 and 0xFF, argb and 0xFF, argb ushr 24)
