// Stand-in for Minecraft's StructureTemplate: its size and its blocks from the template's palette.
package net.minecraft;

import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public class class_3499 {
    private final CompoundBinaryTag nbt;

    class_3499(CompoundBinaryTag nbt) {
        this.nbt = nbt;
    }

    public class_2382 method_15160() {
        ListBinaryTag size = nbt.getList("size");
        return new class_2382(size.getInt(0), size.getInt(1), size.getInt(2));
    }

    // Unknown block names become plain solid blocks under their own id.
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placementData, class_5819 random, int flags) {
        // Ignores pivot, placement data, random and flags, and drops block properties,
        // block-entity data and entities, all of which the game applies.
        ListBinaryTag palette = nbt.getList("palette");
        ListBinaryTag blocks = nbt.getList("blocks");
        for (int i = 0; i < blocks.size(); i++) {
            CompoundBinaryTag block = blocks.getCompound(i);
            ListBinaryTag offset = block.getList("pos");
            class_2960 name = class_2960.parse(palette.getCompound(block.getInt("state")).getString("Name"));
            class_2248 type = class_7923.field_41175.method_10223(name);
            if (type == null) {
                type = class_2378.method_10230(class_7923.field_41175, name, new class_2248(true, false));
            }
            ((class_1937) world).method_8501(pos.method_10069(offset.getInt(0), offset.getInt(1), offset.getInt(2)), type.method_9564());
        }
        return blocks.size() > 0;
    }
}
