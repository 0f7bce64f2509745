/*
 * Checks that chat lines show days lived in blue, a bold rank, a yellow name and the message in
 * white, with days counted from ticks lived and reset on death.
 */
package me.bukkit.Jeremaster101;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import org.junit.Test;
import standin.MinecraftServer;

public class ChatTest {
    static String run(String input) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MinecraftServer.run(new String[] {"target/classes"}, new StringReader(input), out);
        return out.toString("UTF-8");
    }

    @Test
    public void chatLinesShowDaysLivedAndRank() throws Exception {
        // 2399999 ticks give 2399999 / 24000 = 99 whole days, still NOOB; one more tick makes 100
        // and PRO. Bo, an op, is ranked OP.
        String out = run("Ann join\nAnn chat hi all\nBo join\nBo op\nBo chat hi\ntick 2399999\nAnn chat 99\ntick\nAnn chat 100");
        assertTrue(out.contains("§90 §c§lNOOB §r§eAnn §fhi all\n§90 §6§lOP §r§eBo §fhi\n§999 §c§lNOOB §r§eAnn §f99\n"
                + "§9100 §b§lPRO §r§eAnn §f100\n"));
        assertTrue(out.startsWith("[Chat] enabled!\n") && out.endsWith("[Chat] disabled!\n"));
    }

    @Test
    public void dyingStartsTheDaysAgain() throws Exception {
        String out = run("Ann join\ntick 2400000\nAnn die\nAnn chat back");
        // After 100 days, dying brings Ann back to 0 days and NOOB.
        assertTrue(out.contains("§90 §c§lNOOB §r§eAnn §fback"));
    }
}
