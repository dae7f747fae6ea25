/*
 * Registers Actionale with ModMenu on the client only, under the id "actionale". Every request for
 * a config screen factory returns the single ActionaleModConfigScreenFactory object.
 */
package io.github.galvidor.actionale.integration

import io.github.prospector.modmenu.api.ConfigScreenFactory
import io.github.prospector.modmenu.api.ModMenuApi

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_437

/**
 * ModMenu integration class. See [AutoConfig.getConfigScreen].
 */
@Environment(EnvType.CLIENT)
class ActionaleModMenuIntegration : ModMenuApi {
    /**
     * ModMenu matches this id against the mod's entry to attach the factory.
     */
    override fun getModId(): String = "actionale"

    override fun getModConfigScreenFactory(): ConfigScreenFactory<class_437>
        = ActionaleModConfigScreenFactory
}
