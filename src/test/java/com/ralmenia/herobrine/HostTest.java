/*
 * Shared by every test class here. Before each test, user.home points to a fresh temporary folder
 * and a new console host is built with seed 1 and one biome. Events are then enabled, and Steve
 * joins and is made operator.
 */
package com.ralmenia.herobrine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.StandInServer;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_3218;
import net.minecraft.class_6880;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the console host as a user would, with user.home in a temporary folder, and returns what it prints.
 */
abstract class HostTest {
    @TempDir
    Path home;
    StandInServer host;

    @BeforeEach
    void startHost() throws IOException {
        System.setProperty("user.home", home.toString());
        host = new StandInServer(1L, new class_6880.class_6883<>(class_1972.field_9451, new class_1959()));
        run("herobrine enable", "join Steve", "op Steve");
    }

    class_3218 world() {
        return host.server.method_30002();
    }

    /**
     * Captures System.out while the lines run and restores it in finally, even if a line throws,
     * so later output reaches the console again.
     */
    String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) {
                host.run(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }
}
