// Stand-in for the game; its renderer prints what it draws, its main reads commands.
package net.minecraft

import io.github.galvidor.actionale.core.action.Action
import io.github.galvidor.actionale.core.ui.RadialMenu
import io.github.prospector.modmenu.api.ModMenuApi
import net.fabricmc.loader.Knot
import net.minecraft.class_3675.class_306

object class_310 {
    val field_1690 = class_315()
    val field_1772 = class_327()
    var field_1755: class_437? = null
    fun method_1551() = this
    /**
     * Only prints and stores the screen; the game's own method also notifies the old screen and
     * initialises the new one.
     */
    fun method_1507(screen: class_437?) = println("screen ${screen ?: "none"}").also { field_1755 = screen }
}

class class_3675 { data class class_306(val mouse: Boolean, val code: Int) }

class class_304(private val field_1660: String, private val field_1654: class_306) {
    private var field_1653 = false
    private var field_1661 = 0
    fun setKeyCode(key: class_306) {}
    fun method_1431() = field_1660
    fun method_1429() = field_1654
    fun method_1434() = field_1653
    fun method_1436() = field_1661 > 0 && field_1661-- > 0

    companion object { // the mod overwrites these
        @JvmStatic fun method_1416(key: class_306, pressed: Boolean) {}
        @JvmStatic fun method_1420(key: class_306) {}
    }
}

class class_309 { fun onKey(key: Int, action: Int) {} }

class class_312 { fun onMouseButton(button: Int, action: Int) {} }

class class_315 {
    val field_1839 = arrayOf(class_304("key.forward", class_306(false, 87)),
        class_304("key.jump", class_306(false, 32)), class_304("key.attack", class_306(true, 0)))
    init { method_1636() }
    fun method_1636() {}
}

interface class_2561

class class_2588(val key: String) : class_2561 { override fun toString() = key }

open class class_437(val title: class_2561) {
    var width = 0
    var height = 0
    open fun isPauseScreen() = true
    open fun render(mouseX: Int, mouseY: Int, delta: Float) {}
    fun renderBackground() {}
    open fun onClose() = class_310.method_1507(null)
    override fun toString() = "${javaClass.simpleName} $title pause=${isPauseScreen()}"
}

class class_1161(val field_5661: Double, val field_5660: Double, val field_5659: Double)

class class_327 {
    fun method_1729(text: String, x: Float, y: Float, color: Int) = println("text %s at (%.1f, %.1f) 0x%08X".format(text, x, y, color))
}

object class_290 { const val field_1576 = "POSITION_COLOR" }

class class_4493 {
    enum class class_4534 { ONE_MINUS_SRC_ALPHA, ZERO }
    enum class class_4535 { SRC_ALPHA, ONE }
}

class class_287 {
    val vertices = ArrayList<String>()
    fun method_1328(mode: Int, format: String) = vertices.clear()
    fun method_22912(x: Double, y: Double, z: Double) = apply { vertices += "(%.1f, %.1f)".format(x, y) }
    fun method_1336(r: Int, g: Int, b: Int, a: Int) = apply { vertices += "0x%02X%02X%02X%02X".format(a, r, g, b) }
    fun method_1344() {}
}

object class_289 {
    val buffer = class_287()
    fun method_1348() = this
    fun method_1349() = buffer
    /**
     * Prints each run of six buffer entries as a triangle instead of drawing it; vertex and colour
     * calls alternate, so it[0], it[2] and it[4] are the points and it[1] is the colour of the
     * first vertex.
     */
    fun method_1350() = buffer.vertices.chunked(6).forEach { println("triangle ${it[0]} ${it[2]} ${it[4]} ${it[1]}") }
}

fun run(lines: Sequence<String>) = lines.forEach { line ->
    val words = line.split(' ')
    val number = { i: Int -> words[i].toInt() }
    val keys = class_310.field_1690.field_1839
    try {
        when (words[0]) {
            "key" -> class_309().onKey(number(1), number(2))
            "mouse" -> class_312().onMouseButton(number(1), number(2))
            "bind" -> keys.first { it.method_1431() == words[1] }.setKeyCode(class_306(false, number(2)))
            "keys" -> keys.forEach { println("${it.method_1431()} pressed=${it.method_1434()} presses=${generateSequence { it.method_1436().takeIf { it } }.count()}") }
            "menu" -> RadialMenu(words.drop(5).map(::Action).toTypedArray(), "actionale.menu").run {
                width = number(1)
                height = number(2)
                class_310.method_1507(this)
                render(number(3), number(4), 0f)
            }
            "config" -> class_310.method_1507(Knot.getEntrypoints("modmenu").filterIsInstance<ModMenuApi>().first { it.getModId() == "actionale" }
                .getModConfigScreenFactory().create(class_437(class_2588("modmenu.title"))))
            "close" -> class_310.field_1755?.onClose()
            else -> error("unknown command")
        }
    } catch (e: RuntimeException) {
        println("bad command: $line ($e)")
    }
}
