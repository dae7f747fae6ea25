/*
 * Declares the mod's settings, stored as JSON by AutoConfig's Gson serializer, and registers them
 * when the client starts; modConfig can only be read after that registration.
 */
package io.github.galvidor.actionale

import me.sargunvohra.mcmods.autoconfig1u.*

import net.fabricmc.api.ClientModInitializer

@Config(name = "actionale")
class ActionaleConfigData : ConfigData {
    var radialMenuMinSides = 6
    var radialMenuRadius = 100
}

val modConfig: ActionaleConfigData get() = AutoConfig.getConfigHolder(ActionaleConfigData::class.java).config

class ActionaleClient : ClientModInitializer {
    override fun onInitializeClient() = AutoConfig.register(ActionaleConfigData::class.java, ::GsonConfigSerializer)
}
