// Stand-in for Minecraft's Random, backed by java.util.Random.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    static class_5819 method_43049(long seed) {
        Random random = new Random(seed);
        return new class_5819() {
            @Override
            public boolean method_43056() {
                return random.nextBoolean();
            }

            @Override
            public float method_43057() {
                return random.nextFloat();
            }

            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public double method_43058() {
                return random.nextDouble();
            }
        };
    }

    boolean method_43056();

    float method_43057();

    int method_43048(int bound);

    double method_43058();
}
