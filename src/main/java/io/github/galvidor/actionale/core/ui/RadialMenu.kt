/*
 * Draws a non-pausing screen holding a regular polygon centred on the screen and cut into one
 * triangular wedge per side. There is one side per action, but never fewer than the configured
 * minimum, so trailing wedges can be left without a label. The wedge under the mouse is filled
 * with a highlight colour, and the others alternate between two fills. Each action's name is drawn
 * just outside the middle of its wedge.
 */
package io.github.galvidor.actionale.core.ui

import com.mojang.blaze3d.systems.RenderSystem

import io.github.galvidor.actionale.core.action.Action
import io.github.galvidor.actionale.core.color
import io.github.galvidor.actionale.core.draw
import io.github.galvidor.actionale.core.isEven
import io.github.galvidor.actionale.core.pointInTriangle
import io.github.galvidor.actionale.core.textRenderer
import io.github.galvidor.actionale.core.vertex
import io.github.galvidor.actionale.modConfig

import net.minecraft.class_1161
import net.minecraft.class_2561
import net.minecraft.class_2588
import net.minecraft.class_289
import net.minecraft.class_290
import net.minecraft.class_437
import net.minecraft.class_4493.class_4534
import net.minecraft.class_4493.class_4535

import org.lwjgl.opengl.GL11

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class RadialMenu(val components: Array<Action>, title: class_2561) : class_437(title) {
    /**
     * Builds the title by wrapping trKey in a class_2588.
     */
    constructor(components: Array<Action>, trKey: String) : this(components, class_2588(trKey))

    /**
     * The screen does not ask the game to pause while it is open.
     */
    override fun isPauseScreen(): Boolean = false

    override fun render(mouseX: Int, mouseY: Int, delta: Float) {
        // The background is drawn first so that the menu and anything drawn by super.render sit on
        // top of it.
        renderBackground()
        renderRadialMenu(mouseX, mouseY)
        super.render(mouseX, mouseY, delta)
    }

    private fun renderRadialMenu(mouseX: Int, mouseY: Int) {
        val tessellator = class_289.method_1348()
        val buffer = tessellator.method_1349()
        val mouse = class_1161(mouseX.toDouble(),mouseY.toDouble(), 0.0)
        val center = class_1161(width / 2.0, height / 2.0, 0.0)
        // With texturing off, the triangles are flat colour; the blend mixes colour by source
        // alpha, so the shared 0x77 high byte makes every fill translucent.
        RenderSystem.disableTexture()
        RenderSystem.enableAlphaTest()
        RenderSystem.enableBlend()
        RenderSystem.blendFuncSeparate(
            class_4535.SRC_ALPHA, class_4534.ONE_MINUS_SRC_ALPHA,
            class_4535.ONE, class_4534.ZERO
        )
        // Each wedge below adds exactly three vertices, so the buffer stays aligned to whole
        // triangles.
        buffer.method_1328(GL11.GL_TRIANGLES, class_290.field_1576)
        // For example, three actions with a minimum of four give four sides, and the fourth wedge
        // gets no label.
        val sides = components.size.coerceAtLeast(modConfig.radialMenuMinSides)
        val radius = modConfig.radialMenuRadius
        val vertexAngle = 2 * PI / sides // angle from vertex-to-center-to-next centers
        // With four sides, vertexAngle is PI/2 and the start angle is PI/4, so the vertices sit at
        // 45, 135, 225 and 315 degrees.
        var angle = if (sides.isEven()) vertexAngle / 2 else 0.0 // align horizontal sides
        // The starting vertex; every pass advances the angle first, so wedge i spans from lastVert
        // to vert.
        var lastVert = class_1161(center.field_5661 + cos(angle) * radius, center.field_5660 + sin(angle) * radius, 0.0)
        for (i in 0 until sides) {
            angle += vertexAngle
            val vert = class_1161(center.field_5661 + cos(angle) * radius, center.field_5660 + sin(angle) * radius, 0.0)
            // The hover test is checked first, so the highlight overrides the alternating colours.
            val col = when {
                pointInTriangle(mouse, center, lastVert, vert) -> 0x77_6B00FF
                i.isEven() -> 0x77_1F6EFF
                else -> 0x77_1FCFFF
            }
            buffer.vertex(center).color(col).method_1344()
            buffer.vertex(lastVert).color(col).method_1344()
            buffer.vertex(vert).color(col).method_1344()
            // components displayed in (roughly) the middle of each side
            components.getOrNull(i)?.run {
                // The angle has already been advanced, so subtracting half a step gives the
                // wedge's midpoint angle.
                val itemAngle = angle - vertexAngle / 2
                // A label sits 20 units beyond the vertex radius: a radius of 50 places it at 70,
                // outside the polygon.
                val itemRadius = radius + 20
                val itemPos = class_1161(center.field_5661 + cos(itemAngle) * itemRadius, center.field_5660 + sin(itemAngle) * itemRadius, 0.0)
                textRenderer.draw(name, itemPos, 0xFF_FFFFFF.toInt())
            }
            lastVert = vert
        }
        // Submits all the buffered triangles at once; texturing is then turned back on and
        // blending is turned off.
        tessellator.method_1350()
        RenderSystem.enableTexture()
        RenderSystem.disableBlend()
    }
}
