package io.github.galvidor.actionale

import net.fabricmc.loader.Knot
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.*

class ActionaleTest {
    @TempDir lateinit var dir: File
    private val config get() = File(dir, "config/actionale.json")

    private fun play(lines: Sequence<String>): List<String> {
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out))
        // Restoring System.out in finally keeps later output on the console even when Knot.run
        // throws.
        try { Knot.run(dir, lines) } finally { System.setOut(console) }
        return out.toString().lines().filter { "mixin/" !in it }
    }

    @Test
    fun keysRunThroughTheKeymaps() = assertEquals(
        listOf("key.forward pressed=false presses=1", "key.jump pressed=true presses=1", "key.attack pressed=true presses=1", ""),
        play(sequenceOf("key 87 1", "key 87 0", "key 87 2", "mouse 0 1", "key 99 1", "bind key.jump 74", "key 74 1", "key 32 1", "keys")))

    @Test
    fun menuDrawsTheConfiguredPolygon() {
        // The file exists before play starts, so the config loaded when the client starts holds 4
        // and 50 rather than the defaults.
        config.parentFile.mkdirs()
        config.writeText("""{"radialMenuMinSides": 4, "radialMenuRadius": 50}""")
        val out = play(sequenceOf("menu 200 100 120 50 Jump Run Hide"))
        assertEquals(listOf("text Hide at (100.0, -20.0) 0xFFFFFFFF", "triangle (100.0, 50.0) (135.4, 85.4) (64.6, 85.4) 0x771F6EFF"), out.subList(5, 7))
        // takeLast(10) keeps the last ten characters of each line: the whole colour on a triangle
        // line, and all of "texture on" and "blend off".
        assertEquals(listOf("0x771FCFFF", "0x771F6EFF", "0x776B00FF", "texture on", "blend off"), out.subList(7, 12).map { it.takeLast(10) })
    }

    @Test
    fun configScreenSavesOnClose() {
        // The sequence is lazy, so the file is deleted after the config screen opens and before it
        // closes, which proves that closing writes it again.
        val out = play(sequence { yield("config"); config.delete(); yield("close") })
        assertEquals(listOf("screen config screen of ActionaleConfigData", "screen class_437 modmenu.title pause=true", ""), out)
        // The defaults 6 and 100 come back in Gson's compact form, showing that closing the screen
        // saved the config.
        assertEquals("""{"radialMenuMinSides":6,"radialMenuRadius":100}""", config.readText())
    }
}
