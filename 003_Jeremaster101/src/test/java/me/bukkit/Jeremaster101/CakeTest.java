/*
 * Checks the cake plugin through scripted sessions: a cake placed on powered lapis by a player
 * holding infinitecake.make is filled again on ticks, and /removecakes ends that. Scripts set
 * blocks, power and bites directly, then print single blocks with block x y z. Permissions are
 * granted partway through so that messages before and after can be compared.
 */
package me.bukkit.Jeremaster101;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import org.junit.Test;
import standin.MinecraftServer;

public class CakeTest {
    /**
     * Runs the script with target/classes as the plugin path and returns the log decoded as UTF-8.
     */
    static String run(String input) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MinecraftServer.run(new String[] {"target/classes"}, new StringReader(input), out);
        return out.toString("UTF-8");
    }

    /**
     * Alex places a cake on powered lapis at 0 0 0; the final set leaves three bites eaten (data
     * 3), so a refill reads as data 0.
     */
    static final String CAKE = "Alex join\nAlex perm infinitecake.make\nset 0 0 0 LAPIS_BLOCK\npower 0 0 0 on\n"
            + "Alex place CAKE_BLOCK 0 1 0\nset 0 1 0 CAKE_BLOCK 3\n";

    @Test
    public void cakehelpInstructsOnlyCakeMakers() throws Exception {
        String out = run("Alex join\nAlex /cakehelp\nAlex perm infinitecake.make\nAlex /cakehelp\n/cakehelp");
        assertTrue(out.startsWith("[InfiniteCake] Hi!\n") && out.endsWith("[InfiniteCake] Bye!\n"));
        // Without infinitecake.make, Alex gets a refusal; once the permission is given, the
        // instructions follow.
        assertTrue(out.contains("[Alex] §cYou can't construct an infinite cake!\n[Alex] §6First place down a lapis block."));
        assertTrue(out.contains("[console] /cakehelp"));
    }

    @Test
    public void aCakeOnPoweredLapisIsFullAgainEachTickUntilThePowerIsCut() throws Exception {
        // One tick refills the cake to data 0. With the power cut, the re-eaten cake keeps data 3
        // after another tick. The two block lines must be adjacent.
        String out = run(CAKE + "tick\nblock 0 1 0\npower 0 0 0 off\nset 0 1 0 CAKE_BLOCK 3\ntick\nblock 0 1 0");
        assertTrue(out.contains("[Alex] §6You successfully made an infinite cake!"));
        assertTrue(out.contains("CAKE_BLOCK data 0 unpowered\nCAKE_BLOCK data 3 unpowered"));
    }

    @Test
    public void cakesOfNonMakersOrOffPoweredLapisAreNotRefilled() throws Exception {
        // Three cakes must stay eaten: 0 1 0 was placed before the permission, 5 1 5 sits on
        // unpowered lapis, and 9 1 9 sits over air, since World makes only blocks below y 0 stone.
        String out = run("Alex join\nset 0 0 0 LAPIS_BLOCK\npower 0 0 0 on\nAlex place CAKE_BLOCK 0 1 0\nAlex perm infinitecake.make\n"
                + "set 5 0 5 LAPIS_BLOCK\nAlex place CAKE_BLOCK 5 1 5\nAlex place CAKE_BLOCK 9 1 9\n"
                + "set 0 1 0 CAKE_BLOCK 3\nset 5 1 5 CAKE_BLOCK 3\nset 9 1 9 CAKE_BLOCK 3\ntick\nblock 0 1 0\nblock 5 1 5\nblock 9 1 9");
        assertTrue(out.contains("[Alex] §cYou can't construct an infinite cake!"));
        assertFalse(out.contains("success"));
        // All three block lines must still read data 3.
        assertEquals(3, out.split("CAKE_BLOCK data 3", -1).length - 1);
    }

    @Test
    public void removecakesStopsEveryRefillForPlayersAllowedTo() throws Exception {
        // Without infinitecake.remove the command is refused; with it the cakes revert, and the
        // next tick leaves data 3.
        String out = run(CAKE + "Alex /removecakes\nAlex perm infinitecake.remove\nAlex /removecakes\nset 0 1 0 CAKE_BLOCK 3\ntick\nblock 0 1 0");
        assertTrue(out.contains("[Alex] §cYou can't remove cakes!\n[Alex] §6All infinite cakes have been reverted to normal cakes.\n"
                + "CAKE_BLOCK data 3"));
    }
}
