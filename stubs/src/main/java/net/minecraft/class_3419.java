// Stand-in for Minecraft's SoundCategory.
package net.minecraft;

public enum class_3419 {
    field_15251("hostile"),
    /**
     * Minecraft names this category player, not players.
     */
    field_15248("players"),
    field_15256("ambient");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
