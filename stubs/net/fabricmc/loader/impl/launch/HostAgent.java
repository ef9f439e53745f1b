// Stand-in for Fabric Loader's start (not served here), as a Java agent: reads fabric.mod.json, runs the
// early risers (Fabric-ASM's part) before any game class loads, starts Sponge Mixin on the client side
// with the mod's mixin configs, hands every game class that loads to the mixin transformer, then calls
// the main and then the client entrypoints. What ran is told on standard error.
package net.fabricmc.loader.impl.launch;

import com.chocohead.mm.api.EnumAdder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.util.Annotations;

public class HostAgent {
    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        JsonObject mod;
        // Only string entries are read here, and a missing mixins array throws; Fabric Loader also
        // accepts objects giving a config and the environment it applies to, and skips an absent
        // mixins list.
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        log("loading mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());

        for (Object riser : entrypoints(mod, "mm:early_risers")) {
            ((Runnable) riser).run();
            log("early riser ran: " + riser.getClass().getName());
        }

        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
            log("mixin config added: " + config.getAsString());
        }
        HostMixinService.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = ((HostMixinService) MixinService.getService()).createTransformer();
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || !name.startsWith("net/minecraft/")) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    byte[] transformed = transformer.transformClassBytes(className, className, EnumAdder.transform(name, bytes));
                    Set<String> mixins = new TreeSet<>();
                    ClassNode node = new ClassNode();
                    new ClassReader(transformed).accept(node, ClassReader.SKIP_CODE);
                    for (MethodNode method : node.methods) {
                        AnnotationNode merged = Annotations.getVisible(method, MixinMerged.class);
                        if (merged != null) {
                            mixins.add(Annotations.getValue(merged, "mixin"));
                        }
                    }
                    if (!mixins.isEmpty()) {
                        log("mixins applied to " + className + ": " + mixins);
                    }
                    return transformed;
                } catch (Throwable failure) {
                    // The JVM would load the class unpatched: fail its load instead, so no mixin fails silently.
                    log("failed to transform " + name);
                    failure.printStackTrace();
                    return new byte[0];
                }
            }
        });

        for (Object entrypoint : entrypoints(mod, "main")) {
            ((ModInitializer) entrypoint).onInitialize();
            log("main entrypoint ran: " + entrypoint.getClass().getName());
        }
        for (Object entrypoint : entrypoints(mod, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
            log("client entrypoint ran: " + entrypoint.getClass().getName());
        }
    }

    /**
     * Only plain class names are read, each built with its no-argument constructor, and an absent
     * entrypoints object throws; Fabric Loader also takes objects naming a language adapter and
     * Class::member references, and treats a missing entrypoints block as empty.
     */
    private static List<Object> entrypoints(JsonObject mod, String key) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        JsonArray names = mod.getAsJsonObject("entrypoints").getAsJsonArray(key);
        if (names != null) {
            for (JsonElement name : names) {
                entrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return entrypoints;
    }

    private static void log(String message) {
        System.err.println("[host] " + message);
    }
}
