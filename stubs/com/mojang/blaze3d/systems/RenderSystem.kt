// Stand-in for the game's render state: nothing is drawn.
package com.mojang.blaze3d.systems

object RenderSystem {
    fun disableTexture() {}
    fun enableAlphaTest() {}
    fun enableBlend() {}
    fun blendFuncSeparate(vararg factors: Enum<*>) {}
}
