/*
 * Routes raw key events to keymap listeners. KeyChordManager keeps one KeyChord per key, and onKey
 * compares chords by identity, so the keymaps that fire are those, migrated or overriding, whose
 * whole combination is that one chord.
 */
package io.github.galvidor.actionale.core.input

import net.minecraft.class_3675.class_306

enum class KeymapType { MIGRATED }

class KeyChord(val key: class_306)

object KeyChordManager {
    private val chords = HashMap<class_306, KeyChord>()

    /**
     * Hands back the chord already stored for a key, which the === match in onKey depends on.
     */
    fun obtain(key: class_306) = chords.getOrPut(key) { KeyChord(key) }
}

class Keymap(val name: String, val type: KeymapType, var combination: Array<KeyChord>) {
    val listeners = mutableListOf<(Keymap, Int) -> Unit>()
}

object KeymapManager {
    val migratedKeymaps: Map<String, Pair<Any, Keymap>> = HashMap()
    val keymapOverrides = HashMap<String, Keymap>()

    /** Calls the listeners of the keymaps bound to [key] alone; a repeat (2) reaches none. */
    fun onKey(key: class_306, action: Int) {
        val chord = KeyChordManager.obtain(key)
        // A keymap with more than one chord never fires here, and one held in both maps has its
        // listeners called once for each map.
        if (action != 2) (migratedKeymaps.values.map { it.second } + keymapOverrides.values)
            .filter { it.combination.singleOrNull() === chord }
            .forEach { keymap -> keymap.listeners.forEach { it(keymap, action) } }
    }
}
