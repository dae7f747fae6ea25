// Stand-in for ModMenu's api.
package io.github.prospector.modmenu.api

import net.minecraft.class_437

interface ConfigScreenFactory<S : class_437> {
    fun create(parent: class_437): S
}

interface ModMenuApi {
    fun getModId(): String
    /**
     * Abstract here, unlike ModMenu, whose default returns a factory that gives a null screen.
     */
    fun getModConfigScreenFactory(): ConfigScreenFactory<*>
}
