/*
 * Supplies ModMenu with a configuration screen that AutoConfig builds from ActionaleConfigData for
 * the given parent screen.
 */
package io.github.galvidor.actionale.integration

import io.github.galvidor.actionale.ActionaleConfigData
import io.github.prospector.modmenu.api.ConfigScreenFactory

import me.sargunvohra.mcmods.autoconfig1u.AutoConfig

import net.minecraft.class_437

/**
 * Used to create the [class_437] for ModMenu.
 */
internal object ActionaleModConfigScreenFactory : ConfigScreenFactory<class_437> {
    /**
     * The screen is fetched from AutoConfig's supplier on every call rather than cached here.
     */
    override fun create(parent: class_437): class_437
        = AutoConfig.getConfigScreen(ActionaleConfigData::class.java, parent).get()
}
