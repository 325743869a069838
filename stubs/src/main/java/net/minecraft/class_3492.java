// Stand-in for Minecraft's StructurePlacementData; the stand-in places templates as saved, unmirrored and unrotated.
package net.minecraft;

public class class_3492 {
    public class_3492 method_15125(class_2415 mirror) {
        return this;
    }

    public class_3492 method_15123(class_2470 rotation) {
        return this;
    }

    public class_3492 method_15133(boolean ignoreEntities) {
        return this;
    }

    public class_3492 method_15131(boolean updateNeighbors) {
        return this;
    }
}
