// Stand-in for Minecraft's SignText: four lines.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public class class_8242 {
    /**
     * Keeps only four messages, without Minecraft's filtered copies, dye color or glow.
     */
    private final class_2561[] messages;

    public class_8242() {
        this(new class_2561[] {class_2561.method_43470(""), class_2561.method_43470(""), class_2561.method_43470(""), class_2561.method_43470("")});
    }

    private class_8242(class_2561[] messages) {
        this.messages = messages;
    }

    public class_8242 method_49857(int line, class_2561 message) {
        class_2561[] changed = messages.clone();
        changed[line] = message;
        return new class_8242(changed);
    }

    @Override
    public String toString() {
        return Arrays.stream(messages).map(message -> "\"" + message + "\"").collect(Collectors.joining(" "));
    }
}
