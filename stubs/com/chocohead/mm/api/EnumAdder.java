// Stand-in for Fabric-ASM's EnumAdder (not served here). build() records the constants; when the enum
// class loads, the host's class transformer calls transform, which appends them at the end of its
// static initialiser, each built with its given arguments and added to values(). Only constructor
// parameters of reference types are supported.
package com.chocohead.mm.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;

public final class EnumAdder implements Opcodes {
    private static final Map<String, EnumAdder> BUILT = new ConcurrentHashMap<>();

    private final String type;
    private final Class<?>[] parameterTypes;
    private final Map<String, Object[]> constants = new LinkedHashMap<>();

    EnumAdder(String type, Class<?>... parameterTypes) {
        this.type = type.replace('.', '/');
        this.parameterTypes = parameterTypes;
    }

    public EnumAdder addEnum(String name, Object... parameters) {
        this.constants.put(name, parameters);
        return this;
    }

    public void build() {
        BUILT.put(this.type, this);
    }

    /**
     * Called from the enum's static initialiser: the index-th constructor argument of a constant.
     */
    public static Object argument(String type, String name, int index) {
        return BUILT.get(type).constants.get(name)[index];
    }

    /**
     * Adds the built constants to the class with the given internal name, if any were built for it.
     */
    public static byte[] transform(String type, byte[] bytes) {
        EnumAdder adder = BUILT.get(type);
        if (adder == null) {
            return bytes;
        }
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        String desc = "L" + type + ";";
        FieldNode values = node.fields.stream()
                .filter(field -> field.desc.equals("[" + desc) && (field.access & ACC_SYNTHETIC) != 0)
                .findFirst().orElseThrow();
        int ordinal = (int) node.fields.stream().filter(field -> (field.access & ACC_ENUM) != 0).count();
        StringBuilder constructor = new StringBuilder("(Ljava/lang/String;I");
        for (Class<?> parameter : adder.parameterTypes) {
            constructor.append(Type.getDescriptor(parameter));
        }
        constructor.append(")V");

        InsnList code = new InsnList();
        for (String name : adder.constants.keySet()) {
            node.fields.add(new FieldNode(ACC_PUBLIC | ACC_STATIC | ACC_FINAL | ACC_ENUM, name, desc, null, null));
            code.add(new TypeInsnNode(NEW, type));
            code.add(new InsnNode(DUP));
            code.add(new LdcInsnNode(name));
            code.add(new LdcInsnNode(ordinal++));
            for (int i = 0; i < adder.parameterTypes.length; i++) {
                code.add(new LdcInsnNode(type));
                code.add(new LdcInsnNode(name));
                code.add(new LdcInsnNode(i));
                code.add(new MethodInsnNode(INVOKESTATIC, "com/chocohead/mm/api/EnumAdder", "argument",
                        "(Ljava/lang/String;Ljava/lang/String;I)Ljava/lang/Object;"));
                code.add(new TypeInsnNode(CHECKCAST, Type.getInternalName(adder.parameterTypes[i])));
            }
            code.add(new MethodInsnNode(INVOKESPECIAL, type, "<init>", constructor.toString()));
            code.add(new FieldInsnNode(PUTSTATIC, type, name, desc));
            // values = Arrays.copyOf(values, values.length + 1); values[values.length - 1] = constant
            code.add(new FieldInsnNode(GETSTATIC, type, values.name, values.desc));
            code.add(new InsnNode(DUP));
            code.add(new InsnNode(ARRAYLENGTH));
            code.add(new InsnNode(ICONST_1));
            code.add(new InsnNode(IADD));
            code.add(new MethodInsnNode(INVOKESTATIC, "java/util/Arrays", "copyOf", "([Ljava/lang/Object;I)[Ljava/lang/Object;"));
            code.add(new TypeInsnNode(CHECKCAST, values.desc));
            code.add(new InsnNode(DUP));
            code.add(new InsnNode(DUP));
            code.add(new InsnNode(ARRAYLENGTH));
            code.add(new InsnNode(ICONST_1));
            code.add(new InsnNode(ISUB));
            code.add(new FieldInsnNode(GETSTATIC, type, name, desc));
            code.add(new InsnNode(AASTORE));
            code.add(new FieldInsnNode(PUTSTATIC, type, values.name, values.desc));
        }
        MethodNode clinit = node.methods.stream().filter(method -> method.name.equals("<clinit>")).findFirst().orElseThrow();
        for (AbstractInsnNode insn : clinit.instructions.toArray()) {
            if (insn.getOpcode() == RETURN) {
                clinit.instructions.insertBefore(insn, code);
                break;
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }
}
