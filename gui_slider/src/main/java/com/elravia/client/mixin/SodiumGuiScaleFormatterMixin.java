/*
 * When present, Sodium's guiScale formatter method is made to return a reflective proxy of
 * Sodium's formatter interface, which prints the stored tenths as a one-decimal scale. @Pseudo
 * lets the target class be absent. If the interface cannot be loaded, a warning is logged and
 * Sodium's own result is returned.
 */
package com.elravia.client.mixin;

import com.elravia.GuiSlider;
import com.elravia.client.FractionalScale;

import java.lang.reflect.Proxy;
import java.util.Locale;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.caffeinemc.mods.sodium.client.gui.options.control.ControlValueFormatterImpls")
public abstract class SodiumGuiScaleFormatterMixin {
    @Inject(method = "guiScale", at = @At("HEAD"), cancellable = true)
    private static void guiSlider$formatFractionalScale(CallbackInfoReturnable<Object> cir) {
        try {
            ClassLoader loader = SodiumGuiScaleFormatterMixin.class.getClassLoader();
            // Loaded by name with the mixin's class loader, so there is no compile-time link to
            // Sodium.
            Class<?> formatterClass = Class.forName(
                "net.caffeinemc.mods.sodium.api.config.option.ControlValueFormatter",
                true,
                loader
            );

            Object formatter = Proxy.newProxyInstance(
                loader,
                new Class<?>[] {formatterClass},
                (proxy, method, args) -> {
                    // Proxy calls dispatch by method name: equals and hashCode use identity, and
                    // any other method returns null.
                    return switch (method.getName()) {
                        case "format" -> {
                            // format receives the stored int, so 25 prints as 2.5.
                            int stored = (Integer) args[0];
                            double scale = FractionalScale.fromStoredValue(stored);
                            yield Component.literal(String.format(Locale.ROOT, "%.1f", scale));
                        }
                        case "equals" -> proxy == args[0];
                        case "hashCode" -> System.identityHashCode(proxy);
                        case "toString" -> "GUI Slider fractional formatter";
                        default -> null;
                    };
                }
            );

            cir.setReturnValue(formatter);
        } catch (ReflectiveOperationException exception) {
            GuiSlider.LOGGER.warn("Could not install Sodium GUI Scale formatter", exception);
        }
    }
}
