package net.bv.skills.utils;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

/**
 * Tracks blocks that have been placed by players.
 * Uses a persistent Set (SavedData) to store BlockPos that were player-placed.
 */
public class PlayerPlacedBlockTracker extends SavedData {
    private static final String DATA_NAME = "skills_player_placed_blocks";

    /**
     * Duplicates collapse, so marking the same position twice stores it once.
     */
    private final Set<BlockPos> playerPlacedBlocks = new HashSet<>();

    public static PlayerPlacedBlockTracker get(Level level) {
        if (level instanceof ServerLevel serverLevel) {
            return serverLevel.m_8895_().m_164861_(
                    PlayerPlacedBlockTracker::load,
                    PlayerPlacedBlockTracker::new,
                    DATA_NAME
            );
        }
        // Only server levels hold saved data, so callers must check the side before calling this
        // from shared code.
        throw new IllegalStateException("Cannot get PlayerPlacedBlockTracker on client side!");
    }

    /**
     * Mark a block position as player-placed.
     */
    public void markAsPlayerPlaced(BlockPos pos) {
        playerPlacedBlocks.add(pos.m_7949_());
        m_77762_();
    }

    /**
     * Check if a block position was player-placed.
     */
    public boolean isPlayerPlaced(BlockPos pos) {
        // The lookup compares coordinates, so any BlockPos with the same x, y and z matches a
        // tracked entry.
        return playerPlacedBlocks.contains(pos);
    }

    /**
     * Remove a position from tracking.
     */
    public void removeBlock(BlockPos pos) {
        // The set is marked changed even when the position was never tracked.
        playerPlacedBlocks.remove(pos);
        m_77762_();
    }

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag nbt) {
        ListTag list = new ListTag();
        for (BlockPos pos : playerPlacedBlocks) {
            // Each position is saved as one long, so a tracked block costs one list entry. The
            // same long is turned back into a position in load.
            list.add(LongTag.m_128882_(pos.m_121878_()));
        }
        nbt.m_128365_("PlayerPlacedBlocks", list);
        return nbt;
    }

    public static PlayerPlacedBlockTracker load(CompoundTag nbt) {
        PlayerPlacedBlockTracker tracker = new PlayerPlacedBlockTracker();
        // Entries that are not longs are skipped below, so stray tags in the list are dropped
        // rather than failing the load.
        ListTag list = nbt.m_128437_("PlayerPlacedBlocks", 4); // 4 = LongTag type
        for (Tag tag : list) {
            if (tag instanceof LongTag longTag) {
                tracker.playerPlacedBlocks.add(BlockPos.m_122022_(longTag.m_7046_()));
            }
        }
        return tracker;
    }

    /**
     * Get the total number of tracked player-placed blocks.
     */
    public int getTrackedBlockCount() {
        return playerPlacedBlocks.size();
    }

    /**
     * Clear all tracked blocks.
     */
    public void clearAll() {
        playerPlacedBlocks.clear();
        m_77762_();
    }
}
