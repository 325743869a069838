// Stand-in for Minecraft's PlayerManager.
package net.minecraft;

import java.util.List;

public class class_3324 {
    private final class_3218 world;

    public class_3324(class_3218 world) {
        this.world = world;
    }

    /**
     * Ignores overlay and only prints.
     */
    public void method_43514(class_2561 message, boolean overlay) {
        System.out.println("[broadcast] " + message);
    }

    public List<class_3222> method_14571() {
        return world.method_18456();
    }
}
