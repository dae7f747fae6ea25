/*
 * Mixin into class_304 that empties both static key dispatch methods and takes over key state from
 * outside code. Each setKeyCode call is forwarded with field_1660 to updateMigration, and key
 * state is driven through ExtendedKeyBinding.
 */
package io.github.galvidor.actionale.mixin;

import io.github.galvidor.actionale.integration.VanillaIntegrationKt;
import io.github.galvidor.actionale.mixinextension.ExtendedKeyBinding;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_304.class)
public class MixinKeyBinding implements ExtendedKeyBinding {
    @Shadow @Final private String field_1660;
    @Shadow private int field_1661;
    @Shadow private boolean field_1653;

    /**
     * Replace vanilla key press dispatch with no-ops
     */
    @Overwrite
    public static void method_1416(class_3675.class_306 key, boolean pressed) { }
    /**
     * Also emptied, so calls to either static method do nothing.
     */
    @Overwrite
    public static void method_1420(class_3675.class_306 key) { }

    /**
     * Runs on return, after setKeyCode has stored the code it passes on.
     */
    @Inject(
            method = "setKeyCode",
            at = @At("RETURN")
    )
    public void setKeyCodeHook(class_3675.class_306 code, CallbackInfo info) {
        VanillaIntegrationKt.updateMigration(field_1660, code);
    }

    @Override
    public void press() {
        // Press sets field_1653 and adds one to field_1661, while release clears only field_1653,
        // so repeated presses keep adding up.
        field_1653 = true;
        field_1661 += 1;
    }

    @Override
    public void release() {
        field_1653 = false;
    }
}
