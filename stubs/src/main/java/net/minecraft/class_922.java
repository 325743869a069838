// Stand-in for Minecraft's LivingEntityRenderer.
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected final M model;

    /**
     * Drops shadowRadius; Minecraft's sets the renderer's shadow radius from it.
     */
    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M method_4038() {
        return model;
    }

    protected boolean method_4055(T entity) {
        return false;
    }
}
