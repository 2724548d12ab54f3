import net.bv.skills.utils.PlayerPlacedBlockTracker;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;

// Plays the game: players place blocks at the x,y,z positions given; the data is saved and loaded.
public class Example {
    public static void main(String[] args) {
        PlayerPlacedBlockTracker tracker = PlayerPlacedBlockTracker.get(new ServerLevel());
        for (String arg : args) {
            // Each argument must be x,y,z integers, or parsing throws.
            String[] c = arg.split(",");
            tracker.markAsPlayerPlaced(new BlockPos(Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2])));
        }
        // Saves into an empty tag and loads a new tracker from it, so the printed count is what
        // survived saving.
        tracker = PlayerPlacedBlockTracker.load(tracker.m_7176_(new CompoundTag()));
        System.out.println(tracker.getTrackedBlockCount() + " player-placed blocks");
    }
}
