// Stand-in for Minecraft's StructureTemplateManager: loads data/<namespace>/structures/<path>.nbt from the classpath.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Optional;

import net.kyori.adventure.nbt.BinaryTagIO;

public class class_3485 {
    /**
     * No caching, and a read error throws where the game gives empty.
     */
    public Optional<class_3499> method_15094(class_2960 id) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("data/" + id.namespace() + "/structures/" + id.path() + ".nbt")) {
            return in == null ? Optional.empty() : Optional.of(new class_3499(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP)));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
