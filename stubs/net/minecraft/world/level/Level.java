// Stand-in for the game's Level; a plain one is a client level.
package net.minecraft.world.level;

public class Level {
}
