// Stand-in for the game's render state: it prints each change.
package com.mojang.blaze3d.systems

object RenderSystem {
    fun disableTexture() = println("texture off")
    fun enableTexture() = println("texture on")
    fun enableAlphaTest() {}
    fun enableBlend() = println("blend on")
    fun disableBlend() = println("blend off")
    fun blendFuncSeparate(vararg factors: Enum<*>) {}
}
