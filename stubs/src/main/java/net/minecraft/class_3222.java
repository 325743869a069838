// Stand-in for Minecraft's ServerPlayerEntity: what the player gets is printed.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    final String name;

    public class_3222(class_3218 world, String name) {
        super(world);
        this.name = name;
        // Derives the UUID from the name as offline mode does, whatever the real profile.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + name + (overlay ? " action bar] " : " chat] ") + message);
    }

    @Override
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println(name + " hears " + sound + " (" + category + ")");
    }

    @Override
    public String toString() {
        return name;
    }
}
