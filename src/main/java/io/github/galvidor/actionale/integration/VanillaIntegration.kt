/*
 * Bridges key bindings into the keymap system. Each binding gets a MIGRATED keymap built from its
 * bound key and a listener that presses or releases the binding. The pair is recorded by name, and
 * updateMigration later swaps the key chord of a recorded migration.
 */
package io.github.galvidor.actionale.integration

import io.github.galvidor.actionale.core.input.KeyChordManager
import io.github.galvidor.actionale.core.input.Keymap
import io.github.galvidor.actionale.core.input.KeymapManager
import io.github.galvidor.actionale.core.input.KeymapType
import io.github.galvidor.actionale.mixinextension.ExtendedKeyBinding

import net.minecraft.class_304
import net.minecraft.class_3675

@Suppress("UNCHECKED_CAST")
fun generateVanillaMigrations(keyBindings: Array<class_304>) {
    // The cast lets new entries be written into the manager's map.
    val migratedKeymaps = KeymapManager.migratedKeymaps as MutableMap<String, Pair<class_304, Keymap>>
    keyBindings.forEach { keyBinding ->
        val name = keyBinding.method_1431()
        val migration = Keymap(
            name,
            KeymapType.MIGRATED,
            arrayOf(KeyChordManager.obtain(keyBinding.method_1429()))
        )
        // When an override exists for the name, the listener attaches to the override, while the
        // stored pair still holds the migration.
        val keymap = KeymapManager.keymapOverrides[keyBinding.method_1431()] ?: migration
        // An action of 0 releases the binding, 1 presses it, and any other value throws.
        keymap.listeners += { _, action ->
            keyBinding as ExtendedKeyBinding
            when (action) {
                0 -> keyBinding.release()
                1 -> keyBinding.press()
                else -> throw RuntimeException()
            }
        }
        // A repeated binding name replaces the earlier entry.
        migratedKeymaps[keyBinding.method_1431()] = Pair(keyBinding, migration)
    }
}

fun updateMigration(name: String, newKey: class_3675.class_306) {
    // Unknown names are ignored, and only the stored migration's combination changes, never an
    // override's.
    val pair = KeymapManager.migratedKeymaps[name]
    if (pair != null) {
        pair.second.combination = arrayOf(KeyChordManager.obtain(newKey))
    }
}
