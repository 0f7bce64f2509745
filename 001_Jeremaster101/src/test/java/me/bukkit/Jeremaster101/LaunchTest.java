/*
 * Runs scripted sessions with target/classes as the plugin path and checks the printed log for the
 * diamond launcher's join messages, its /dlhelp command and its launches. Each test joins commands
 * with newlines, passes them to run and asserts on the returned text. Many assertions match
 * several adjacent lines at once, so nothing else may be printed between them.
 */
package me.bukkit.Jeremaster101;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import org.junit.Test;
import standin.MinecraftServer;

public class LaunchTest {
    /**
     * Feeds the script to MinecraftServer.run and decodes the captured bytes as UTF-8, so the
     * expected § colour codes compare as written.
     */
    static String run(String input) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MinecraftServer.run(new String[] {"target/classes"}, new StringReader(input), out);
        return out.toString("UTF-8");
    }

    /**
     * Shared prefix: Steve joins and gets launch.allow before any click, since clicks without it
     * are refused, as the last test shows.
     */
    static final String LAUNCHER = "Steve join\nSteve perm launch.allow\n";

    /**
     * Counts non-overlapping matches of the regex part; the -1 limit keeps trailing empty pieces,
     * so splitting "a,b,a" on "a" gives three pieces and a count of 2, and callers escape
     * brackets.
     */
    static int count(String out, String part) { return out.split(part, -1).length - 1; }

    @Test
    public void joiningShowsTheInformation() throws Exception {
        String out = run("Steve join");
        assertTrue(out.startsWith("[DiamondLaunchers] Diamond Launchers made by ExampleDev has been enabled!\n") && out.endsWith("been disabled!\n"));
        // Joining must send Steve exactly six messages.
        assertEquals(6, count(out, "\\[Steve\\] "));
        assertTrue(out.contains("[Steve] §bleft click them to fly forward!"));
    }

    @Test
    public void dlhelpInformsPlayersAndShowsTheConsoleItsUsage() throws Exception {
        String out = run("Steve join\nSteve /dlhelp\n/dlhelp");
        // Information appears twice: once when Steve joins and once for his /dlhelp.
        assertEquals(2, count(out, "Information"));
        // The console gets the usage line, which Command.execute sends when onCommand returns
        // false.
        assertTrue(out.contains("[console] /dlhelp (players only)"));
    }

    @Test
    public void rightClickLaunchesUpKeepingTheHorizontalSpeedAndSpendsADiamond() throws Exception {
        // Three diamonds: the left click and the right click on a block each spend one, so show
        // reports x1. The two later right clicks spend the last diamond and then find none, so
        // only two §b Whoosh lines appear.
        String out = run(LAUNCHER + "Steve give DIAMOND 3\nSteve click LEFT_CLICK_AIR\nSteve click RIGHT_CLICK_BLOCK\nSteve show\n"
                + "Steve click RIGHT_CLICK_AIR\nSteve click RIGHT_CLICK_AIR\nSteve show");
        assertTrue(out.contains("effect STEP_SOUND DIAMOND_BLOCK at 0.00 0.00 0.00\n"
                + "sound GHAST_FIREBALL 1.0 1.0 at 0.00 0.00 0.00\n[Steve] §bWhoosh!"));
        // The left click at yaw 0 gives (-0.00, 0, 2.00); the right click keeps x and z and sets y
        // to 1. The x is negative zero from -sin(0).
        assertTrue(out.contains("velocity -0.00 1.00 2.00"));
        assertTrue(out.contains("slot 0: DIAMOND x1"));
        assertEquals(2, count(out, "§bWhoosh!"));
        // removeItem nulls an emptied slot, so a zero stack never prints.
        assertFalse(out.contains("slot 0: DIAMOND x0"));
    }

    @Test
    public void leftClickLaunchesAlongTheLookWithoutClimbing() throws Exception {
        // At pitch -60, getDirection gives z = cos(-60°) = 0.5; the expected speeds are twice the
        // direction with y held at 0, so z is 2.00 at pitch 0 and 1.00 here.
        String out = run(LAUNCHER + "Steve give DIAMOND 2\nSteve click LEFT_CLICK_BLOCK\nSteve show\n"
                + "Steve look 0 -60\nSteve click LEFT_CLICK_AIR\nSteve show");
        assertTrue(out.contains("effect STEP_SOUND STONE at 0.00 0.00 0.00\n"
                + "sound GHAST_FIREBALL 1.0 1.0 at 0.00 0.00 0.00\n[Steve] §3Whoosh!"));
        assertTrue(out.contains("velocity -0.00 0.00 2.00"));
        assertTrue(out.contains("velocity -0.00 0.00 1.00"));
        // The first show lists one diamond left in slot 0 and the second lists no slot 0.
        assertEquals(1, count(out, "slot 0"));
    }

    @Test
    public void clicksWithoutPermissionAreRefusedAndOtherItemsDoNothing() throws Exception {
        String out = run("Steve join\nSteve give DIAMOND\nSteve click RIGHT_CLICK_AIR\nSteve show\n"
                + "Steve perm launch.allow\nSteve hold 1\nSteve click RIGHT_CLICK_AIR\nSteve click LEFT_CLICK_AIR");
        // The refusal is followed directly by an unchanged position and zero velocity, and the
        // diamond is still there.
        assertTrue(out.contains("[Steve] §3You do not have permission to use diamond launchers. :(\n"
                + "Steve at 0.00 0.00 0.00 facing 0.0 0.0 velocity 0.00 0.00 0.00"));
        assertTrue(out.contains("slot 0: DIAMOND x1"));
        // After the permission is granted, hold 1 selects an empty slot, so neither click may
        // launch.
        assertFalse(out.contains("Whoosh"));
    }
}
