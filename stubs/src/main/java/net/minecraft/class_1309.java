// Stand-in for Minecraft's LivingEntity: default attributes, status effects and line of sight.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
    public float field_6283;
    public float field_6241;
    final Map<class_1320, Double> attributes;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132.class_5133 defaults = FabricDefaultAttributeRegistry.DEFAULTS.get(type);
        // Players need no registered defaults here, where the game registers a set for them.
        if (defaults == null && !(this instanceof class_1657)) {
            throw new IllegalStateException("No default attributes for " + type);
        }
        this.attributes = defaults == null ? Map.of() : defaults.values;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().forEach(effect -> effect.duration--);
        effects.values().removeIf(effect -> effect.duration <= 0);
    }

    public boolean method_6092(class_1293 effect) {
        // A second instance of the same effect simply replaces the first here; the game merges
        // them, keeping the stronger or longer one.
        if (effects.put(effect.effect, effect) == null) {
            System.out.println(this + " gets effect " + effect);
        }
        return true;
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    public boolean method_6016(class_1291 effect) {
        boolean removed = effects.remove(effect) != null;
        if (removed) {
            System.out.println(this + " loses effect " + effect);
        }
        return removed;
    }

    // Walks the line between the eyes in steps of a tenth of a block; any solid block hides.
    public boolean method_6057(class_1297 entity) {
        class_243 from = method_33571();
        class_243 delta = entity.method_33571().method_1020(from);
        int steps = (int) Math.ceil(Math.sqrt(delta.method_1027()) * 10.0D);
        for (int step = 1; step < steps; step++) {
            class_243 point = from.method_1019(delta.method_1021((double) step / steps));
            class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
            if (method_37908().method_8320(pos).method_26212(method_37908(), pos)) {
                return false;
            }
        }
        return true;
    }
}
