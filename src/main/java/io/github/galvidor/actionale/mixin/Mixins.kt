/*
 * Mixin hooks into the game: the start of each key and mouse-button handler passes the event to
 * KeymapManager, and the start of method_1636 on class_315 passes field_1839 to
 * generateVanillaMigrations.
 */
package io.github.galvidor.actionale.mixin

import io.github.galvidor.actionale.core.input.KeymapManager
import io.github.galvidor.actionale.integration.generateVanillaMigrations

import net.minecraft.*
import net.minecraft.class_3675.class_306

import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.*
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

@Mixin(class_309::class, class_312::class)
class MixinInput {
    @Inject(method = ["onKey", "onMouseButton"], at = [At("HEAD")])
    private fun onInput(code: Int, action: Int, info: CallbackInfo) = KeymapManager.onKey(class_306((this as Any) is class_312, code), action)
}

@Mixin(class_315::class)
class MixinGameOptions {
    @Inject(method = ["method_1636"], at = [At("HEAD")])
    private fun loadHook(info: CallbackInfo) = generateVanillaMigrations((this as Any as class_315).field_1839)
}
