// The stand-in for Fabric Loader, written for this project: it loads the mods found on the class
// path, hands their mixin configs to the real Mixin library, and calls their entrypoints and then the
// game, all through a class loader that weaves the mixins in.
package net.fabricmc.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launch {
    private static final Logger LOGGER = LoggerFactory.getLogger("Loader");

    private Launch() {
    }

    public static void main(String[] args) throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        Enumeration<URL> descriptors = Launch.class.getClassLoader().getResources("fabric.mod.json");
        while (descriptors.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(descriptors.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                LOGGER.info("Loading mod {} {}", mod.get("id").getAsString(), mod.get("version").getAsString());
                mods.add(mod);
            }
        }

        // The order Mixin needs: its configs, the side, then the DEFAULT phase before the transformer.
        MixinBootstrap.init();
        for (JsonObject mod : mods) {
            for (String config : names(mod.getAsJsonArray("mixins"))) {
                Mixins.addConfiguration(config);
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        LoaderMixinService service = (LoaderMixinService) MixinService.getService();
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        ClassLoader gameLoader = new GameClassLoader(Launch.class.getClassLoader(), service.createTransformer());
        service.setGameLoader(gameLoader);

        for (String kind : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                for (String entrypoint : names(entrypoints == null ? null : entrypoints.getAsJsonArray(kind))) {
                    LOGGER.info("Calling {} entrypoint {} of {}", kind, entrypoint, mod.get("id").getAsString());
                    Object instance = Class.forName(entrypoint, true, gameLoader).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) {
                        ((ModInitializer) instance).onInitialize();
                    } else {
                        ((ClientModInitializer) instance).onInitializeClient();
                    }
                }
            }
        }

        Class.forName("net.minecraft.client.main.Main", true, gameLoader)
            .getMethod("main", String[].class)
            .invoke(null, (Object) args);
    }

    private static List<String> names(JsonArray array) {
        List<String> names = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                names.add(element.getAsString());
            }
        }
        return names;
    }

    /**
     * Loads game and mod classes itself, passing each through Mixin's transformer; the JDK, the
     * libraries, the loader and the API types it casts to come from the parent.
     */
    private static final class GameClassLoader extends ClassLoader {
        private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.slf4j.", "net.fabricmc.loader.", "net.fabricmc.api.");

        static {
            registerAsParallelCapable();
        }

        private final IMixinTransformer transformer;

        GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
            super("game", parent);
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (PARENT_FIRST.stream().anyMatch(name::startsWith)) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    loaded = findClass(name);
                }
                if (resolve) {
                    resolveClass(loaded);
                }
                return loaded;
            }
        }

        // A class with no class file may still come from Mixin, such as an anonymous class that
        // Mixin copies out of a mixin, so the transformer is asked even then.
        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            byte[] bytes = null;
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in != null) {
                    bytes = in.readAllBytes();
                }
            } catch (IOException exception) {
                throw new ClassNotFoundException(name, exception);
            }
            bytes = transformer.transformClassBytes(name, name, bytes);
            if (bytes == null) {
                throw new ClassNotFoundException(name);
            }
            return defineClass(name, bytes, 0, bytes.length);
        }
    }
}
