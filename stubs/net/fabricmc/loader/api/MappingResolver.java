// Stand-in for Fabric Loader's MappingResolver (not served here).
package net.fabricmc.loader.api;

public interface MappingResolver {
    String mapClassName(String namespace, String className);
}
