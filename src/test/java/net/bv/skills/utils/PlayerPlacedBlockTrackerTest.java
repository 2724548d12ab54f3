/*
 * Runs PlayerPlacedBlockTracker against the stub game classes: per-level lookup through get, then
 * marking, removing, counting and clearing, then a save through m_7176_ and a reload through load.
 * Each test starts from a fresh ServerLevel, so no tracker state carries over between tests.
 */
package net.bv.skills.utils;

import static net.bv.skills.utils.PlayerPlacedBlockTracker.get;
import static org.junit.Assert.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import org.junit.Test;

public class PlayerPlacedBlockTrackerTest {
    /**
     * Opposite corners with x and z at ±29999999 and y at -64 or 320 fit the stub's 26-bit x and z
     * and 12-bit y packing, so they survive a round trip through a long.
     */
    private final BlockPos a = new BlockPos(-29999999, -64, 29999999);
    private final BlockPos b = new BlockPos(29999999, 320, -29999999);

    @Test
    public void getGivesOneTrackerPerServerLevel() {
        ServerLevel level = new ServerLevel();
        assertSame(get(level), get(level));
        // The stub ServerLevel keeps its own data map, so a second level yields a separate
        // tracker.
        assertNotSame(get(level), get(new ServerLevel()));
        assertThrows(IllegalStateException.class, () -> get(new Level()));
    }

    @Test
    public void marksChecksRemovesCountsAndClears() {
        PlayerPlacedBlockTracker tracker = get(new ServerLevel());
        assertFalse(tracker.isDirty());
        tracker.markAsPlayerPlaced(a);
        // An equal record position counts as a duplicate, so the count stays 2.
        tracker.markAsPlayerPlaced(new BlockPos(-29999999, -64, 29999999));
        tracker.markAsPlayerPlaced(b);
        assertTrue(tracker.isDirty());
        assertEquals(2, tracker.getTrackedBlockCount());
        tracker.removeBlock(a);
        assertFalse(tracker.isPlayerPlaced(a));
        assertTrue(tracker.isPlayerPlaced(b));
        tracker.clearAll();
        assertEquals(0, tracker.getTrackedBlockCount());
    }

    @Test
    public void savedPositionsLoadBack() {
        PlayerPlacedBlockTracker tracker = get(new ServerLevel());
        tracker.markAsPlayerPlaced(a);
        tracker.markAsPlayerPlaced(b);
        CompoundTag nbt = tracker.m_7176_(new CompoundTag());
        // If the saved tag holds a ListTag under this key, the stub returns that same list, so
        // this appends a non-long entry, and load is still expected to give back exactly the two
        // positions.
        nbt.m_128437_("PlayerPlacedBlocks", 4).add(new ListTag());
        tracker = PlayerPlacedBlockTracker.load(nbt);
        assertEquals(2, tracker.getTrackedBlockCount());
        assertTrue(tracker.isPlayerPlaced(a) && tracker.isPlayerPlaced(b));
    }
}
