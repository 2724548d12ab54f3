// Stand-in for the game's ServerLevel; it keeps its own saved data.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final Map<String, Object> data = new HashMap<>();

    public ServerLevel m_8895_() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        // Load is ignored; the game would first read saved data from disk.
        return (T) data.computeIfAbsent(name, k -> create.get());
    }
}
