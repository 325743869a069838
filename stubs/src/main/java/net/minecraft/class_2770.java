// Stand-in for Minecraft's StopSoundS2CPacket; a null id stops every sound of the category.
package net.minecraft;

public class class_2770 implements class_2596<Object> {
    private final class_2960 soundId;
    private final class_3419 category;

    public class_2770(class_2960 soundId, class_3419 category) {
        this.soundId = soundId;
        this.category = category;
    }

    @Override
    public String toString() {
        return "stop sound " + (soundId == null ? "*" : soundId) + " in " + category;
    }
}
