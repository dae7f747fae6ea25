/*
 * Press and release hooks that the key binding mixin implements.
 */
package io.github.galvidor.actionale.mixinextension;

public interface ExtendedKeyBinding {
    void press();
    void release();
}
