// Stand-in for Fabric Loader's FabricLoader (not served here). The stand-in game runs under official
// names, the one namespace it has, so those map to themselves.
package net.fabricmc.loader.api;

public interface FabricLoader {
    MappingResolver getMappingResolver();

    static FabricLoader getInstance() {
        return () -> (namespace, className) -> {
            if (!namespace.equals("official")) {
                throw new IllegalArgumentException("Unknown namespace: " + namespace);
            }
            return className;
        };
    }
}
