/*
 * Checks the paint plugin through scripted sessions. /pb gives a brush that sets blocks ahead of
 * the player to the block in the first hotbar slot. /fs gives a flame spewer that, once
 * right-clicked, throws blaze powder with a sound until it is clicked again. Dropped, landed and
 * picked-up powder is checked for pickup delay, removal and fire. run accepts extra plugin paths
 * so that a cake plugin can be loaded alongside.
 */
package me.bukkit.Jeremaster101;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import org.junit.Test;
import standin.MinecraftServer;

public class PaintTest {
    static String run(String input, String... plugins) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With no paths given, only target/classes is loaded.
        MinecraftServer.run(plugins.length > 0 ? plugins : new String[] {"target/classes"}, new StringReader(input), out);
        return out.toString("UTF-8");
    }

    /**
     * Counts non-overlapping regex matches; the -1 limit keeps trailing empty pieces, so each
     * match adds exactly one piece.
     */
    static int count(String out, String part) { return out.split(part, -1).length - 1; }

    /**
     * Pat gets paint.allow, one diamond block of data 3 in slot 0 and the brush from /pb in slot
     * 1, then holds the brush.
     */
    static final String PAINTER = "Pat join\nPat perm paint.allow\nPat give DIAMOND_BLOCK 1 3\nPat /pb\nPat hold 1\n";
    /**
     * Pat gets flame.allow, takes the spewer from /fs and right-clicks it once to start the spew.
     */
    static final String SPEWER = "Pat join\nPat perm flame.allow\nPat /fs\nPat click RIGHT_CLICK_AIR\n";

    @Test
    public void fsGivesTheFlameSpewerToPlayersAllowedTo() throws Exception {
        String out = run("Pat join\nPat /fs\nPat perm flame.allow\nPat /fs\nPat show");
        assertTrue(out.startsWith("[Paint] Mine-crosoft paint made by ExampleDev has been enabled!\n"));
        // Before flame.allow, /fs is refused; after it, the instructions follow directly.
        assertTrue(out.contains("[Pat] §cYou can't use fire spew!\n[Pat] §dRight click to activate and deactivate flame spew."));
        assertTrue(out.contains("slot 0: BLAZE_ROD x1 data 0 named §cFlame Spewer"));
    }

    @Test
    public void pbGivesTheBrushHelpsAndSetsTheDistance() throws Exception {
        String out = run("Pat join\nPat /pb\nPat perm paint.allow\nPat /pb\nPat /pb help\nPat /pb 7\nPat show");
        // /pb is refused first and explains itself once paint.allow is granted.
        assertTrue(out.contains("[Pat] §cYou can't use the paint brush!\n[Pat] §dPut the block you want"));
        assertTrue(out.contains("[Pat] §6Place a block in your first hotbar slot"));
        assertTrue(out.contains("[Pat] §dPaint brush distance is now 7 blocks.\n"));
        assertTrue(out.contains("slot 0: IRON_SWORD x1 data 0 named §bPaint Brush"));
    }

    @Test
    public void rightClickWithTheBrushPaintsTheBlockAhead() throws Exception {
        // At yaw 0 Pat faces +z, and the block expected at 0 1 4 is painted. After /pb 7 and yaw
        // 90, which faces -x, the block at -7 1 0 is painted. Both must read DIAMOND_BLOCK data 3.
        String out = run(PAINTER + "Pat click RIGHT_CLICK_AIR\nblock 0 1 4\nPat /pb 7\nPat look 90 0\nPat click RIGHT_CLICK_BLOCK\nblock -7 1 0");
        assertEquals(2, count(out, "DIAMOND_BLOCK data 3"));
        // Without paint.allow, the block ahead stays AIR.
        assertTrue(run(PAINTER.replace("Pat perm paint.allow\n", "") + "Pat click RIGHT_CLICK_AIR\nblock 0 1 4").contains("AIR data 0"));
        // Slot 0 is dropped so that there is no block to paint; clicking and then moving while
        // blocking must print nothing containing error.
        out = run(PAINTER + "Pat hold 0\nPat drop\nPat hold 1\nPat click RIGHT_CLICK_AIR\nPat blocking on\nPat move 1 0 0");
        assertFalse(out.contains("error"));
    }

    @Test
    public void movingWhileBlockingPaints() throws Exception {
        // The first move is made without blocking, so 2 1 4 stays air; at 3 0 0 Pat is blocking,
        // so 3 1 4 is painted.
        String out = run(PAINTER + "Pat move 2 0 0\nPat blocking on\nPat move 3 0 0\nblock 2 1 4\nblock 3 1 4");
        assertTrue(out.contains("AIR data 0 unpowered\nDIAMOND_BLOCK data 3"));
    }

    @Test
    public void theFlameSpewerDropsPowderEveryTwoTicksUntilClickedAgain() throws Exception {
        // Bob's unnamed blaze rod must not start a spew, so spew activated appears once. Pat's
        // spew runs three ticks and gives two sounds; after the second click, four more ticks add
        // none.
        String out = run("Bob join\nBob give BLAZE_ROD\nBob click RIGHT_CLICK_AIR\n" + SPEWER + "tick 3\nPat click RIGHT_CLICK_AIR\ntick 4\nitems");
        assertTrue(out.contains("[Pat] §a>>Fire spew activated<<\neffect STEP_SOUND LAVA at 0.00 1.50 0.00\n"));
        assertTrue(out.contains("[Pat] §c>>Fire spew deactivated<<"));
        assertEquals(2, count(out, "sound GHAST_FIREBALL"));
        // The thrown powder is expected still in the air at this position and speed.
        assertTrue(out.contains("BLAZE_POWDER x1 data 0 at 0.00 0.16 14.00 velocity -0.00 -0.28 2.00 in air"));
        assertEquals(1, count(out, "spew activated"));
        // Pat and Bob both start spewing and Pat stops his own. During four ticks Bob's spew
        // sounds twice, and nothing follows once Bob quits.
        out = run(SPEWER + SPEWER.replace("Pat", "Bob") + "Pat click RIGHT_CLICK_AIR\ntick 4\nBob quit\ntick 4");
        assertEquals(2, count(out, "sound GHAST_FIREBALL"));
    }

    @Test
    public void removecakesLeavesTheSpewRunning() throws Exception {
        // Each cake build is loaded in turn next to the paint plugin. As an op, Pat passes every
        // check in Player.hasPermission, yet /removecakes must leave the spew sounding twice in
        // four ticks.
        for (String cake : new String[] {"002", "003"})
            assertEquals(2, count(run(SPEWER + "Pat op\nPat /removecakes\ntick 4", "target/classes", "../" + cake + "_Jeremaster101/target/classes"), "sound GHAST"));
    }

    @Test
    public void landedPowderStopsAtTheNextMoveAndGoesFiveSecondsLater() throws Exception {
        // After one tick of spew and 30 ticks of falling, Pat moves. Two listings show the powder
        // stopped on the ground, and the third prints nothing: it is removed 100 ticks after the
        // move, five seconds at 20 ticks per second.
        String out = run(SPEWER + "tick\nPat click RIGHT_CLICK_AIR\ntick 30\nPat move 1 0 0\nitems\ntick 99\nitems\ntick\nitems");
        assertEquals(2, count(out, "velocity 0.00 0.00 0.00 on ground"));
        // The log ends with the second listing's line, and it shows pickup delay 0.
        assertTrue(out.endsWith("on ground pickup delay 0\n[Paint] Mine-crosoft paint made by ExampleDev has been disabled!\n"));
    }

    @Test
    public void pickedUpPowderBurnsAndIsGoneATickLater() throws Exception {
        // Picking up three powder sets 60 fire ticks, three seconds. One tick later the stack is
        // gone, so x3 shows once.
        String out = run("Pat join\nPat give BLAZE_POWDER 3\nPat drop\nPat pickup\nPat show\ntick\nPat show");
        assertTrue(out.contains("fire ticks 60"));
        assertEquals(1, count(out, "BLAZE_POWDER x3"));
    }

    @Test
    public void droppedPowderCanBePickedUpAtOnce() throws Exception {
        String out = run("Pat join\nPat give BLAZE_POWDER\nPat give STONE\nPat drop\nPat hold 1\nPat drop\nitems");
        // Dropped powder is expected with pickup delay 0, while the dropped stone keeps 40.
        assertTrue(out.contains("BLAZE_POWDER x1 data 0 at 0.00 0.00 0.00 velocity 0.00 0.00 0.00 on ground pickup delay 0\n"
                + "STONE x1 data 0 at 0.00 0.00 0.00 velocity 0.00 0.00 0.00 on ground pickup delay 40"));
    }
}
