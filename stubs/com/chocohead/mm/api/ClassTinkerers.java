// Stand-in for Fabric-ASM's ClassTinkerers (not served here).
package com.chocohead.mm.api;

public final class ClassTinkerers {
    /**
     * Starts adding constants to the enum named type; parameterTypes are its constructor's parameters
     * after the name and ordinal.
     */
    public static EnumAdder enumBuilder(String type, Class<?>... parameterTypes) {
        return new EnumAdder(type, parameterTypes);
    }

    public static <E extends Enum<E>> E getEnum(Class<E> type, String name) {
        return Enum.valueOf(type, name);
    }
}
