// Stand-in for Minecraft's MutableText: a literal or a translation key, printed through the mods' en_us.json.
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private class_2583 style = class_2583.field_24360;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_27692(class_124 formatting) {
        style = style.method_36139(formatting.color);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public String toString() {
        // Prints the looked-up text, or the key when missing; Minecraft's toString prints the
        // text's structure instead.
        return translatable ? StandInServer.LANGUAGE.getOrDefault(content, content) : content;
    }
}
