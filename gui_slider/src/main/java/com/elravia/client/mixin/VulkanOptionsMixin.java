/*
 * Widens the second RangeOption built in VulkanMod's Options.getVideoOpts so that its integer
 * value counts scale in steps of one over FractionalScale.PRECISION. @Pseudo and require = 0 let
 * loading go on when that class or call is absent.
 */
package com.elravia.client.mixin;

import com.elravia.client.FractionalScale;

import java.util.Locale;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Extends VulkanMod's GUI Scale slider when that optional mod is present. */
@Environment(EnvType.CLIENT)
@Pseudo
@Mixin(targets = "net/vulkanmod/config/option/Options")
public abstract class VulkanOptionsMixin {
    /**
     * The constructor takes a Component at index 0, three ints at indices 1 to 3, then a Function
     * at index 4.
     */
    private static final String RANGE_OPTION =
        "Lnet/vulkanmod/config/option/RangeOption;"
            + "<init>(Lnet/minecraft/network/chat/Component;IIILjava/util/function/Function;"
            + "Ljava/util/function/Consumer;Ljava/util/function/Supplier;)V";

    @ModifyArg(method = "getVideoOpts", at = @At(value = "INVOKE", target = RANGE_OPTION, ordinal = 1), index = 1, require = 0)
    private static int guiSlider$vulkanMinimum(int original) {
        // This value is displayed as 1.0.
        return FractionalScale.PRECISION;
    }

    @ModifyArg(method = "getVideoOpts", at = @At(value = "INVOKE", target = RANGE_OPTION, ordinal = 1), index = 2, require = 0)
    private static int guiSlider$vulkanMaximum(int original) {
        // The cast drops any fractional part of the product.
        return (int) (FractionalScale.MAXIMUM * FractionalScale.PRECISION);
    }

    @ModifyArg(method = "getVideoOpts", at = @At(value = "INVOKE", target = RANGE_OPTION, ordinal = 1), index = 3, require = 0)
    private static int guiSlider$vulkanStep(int original) {
        // A step of 1 makes every integer position reachable, which is one PRECISION-th of a scale
        // unit.
        return 1;
    }

    @ModifyArg(method = "getVideoOpts", at = @At(value = "INVOKE", target = RANGE_OPTION, ordinal = 1), index = 4, require = 0)
    private static Function<Integer, Component> guiSlider$vulkanFormatter(Function<Integer, Component> original) {
        // Dividing as a double keeps the fraction, and Locale.ROOT always prints a period as the
        // decimal separator.
        return value -> Component.literal(String.format(Locale.ROOT, "%.1f", value / (double) FractionalScale.PRECISION));
    }
}
