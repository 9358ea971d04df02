/*
 * Drives the plugin through the console-script Server. Each run builds a fresh Server over
 * target/classes, feeds it one script line at a time and returns everything printed to standard
 * output, split into lines. The tests then check only the trailing lines.
 */
package nl.QuavoVia.WCCB;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
    static final File CONFIG = new File("plugins/WCCB/config.yml");

    static String[] run(String lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server server = new Server(new File("target/classes"));
        for (String line : lines.split("\n")) server.run(line);
        return out.toString("UTF-8").split("\n");
    }

    // Asserts that the last printed lines start with these, in this order.
    static void assertLast(String[] printed, String... starts) {
        // Walks back from the end of both arrays. An expected list longer than the output throws
        // ArrayIndexOutOfBoundsException instead of failing the assertion.
        for (int i = 1; i <= starts.length; i++) assertTrue(printed[printed.length - i].startsWith(starts[starts.length - i]));
    }

    @Test
    public void enable() throws Exception {
        CONFIG.delete();
        // An empty script prints nothing after onEnable, so the two DARK_RED warnings (§4) are the
        // last lines printed.
        assertLast(run(""), "§4[CBB] Let op! Zorg dat commandblocks aanstaan", "§4[CBB] Anders dan werkt de plugin niet...");
        assertTrue(CONFIG.exists());
    }

    @Test
    public void rightClickThenChat() throws Exception {
        CONFIG.getParentFile().mkdirs();
        // The blank entry checks that blank entries are skipped; if it were not skipped, say hi
        // would be refused too. The entry op is what refuses DeOp bob.
        Files.write(CONFIG.toPath(), "BypassList:\n- ''\n- op\n".getBytes());
        // Off-hand, air and operator clicks print nothing, and bob is refused. Ann is prompted,
        // refused a second click, stops, is prompted again, is refused DeOp bob, and is prompted
        // once more. Say hi is written before the block line prints it, and hello is then ordinary
        // chat.
        assertLast(run("block 1 1 1 COMMAND\njoin ann 0 0 0 commandblocks.use\njoin op 0 0 0 op\njoin bob 0 0 0\nann click 1 1 1 OFF_HAND\n"
                + "ann click 2 2 2\nop click 1 1 1\nbob click 1 1 1\nann click 1 1 1\nann click 1 1 1\nann STOP\nann click 1 1 1\nann DeOp bob\n"
                + "ann click 1 1 1\nann say hi\nblock 1 1 1\nann hello"), "COMMAND", "[WCCommandBlocks] bob", "[bob] §cJij mag geen", "[ann] §aTyp nu",
                "[ann] §cOeps! Je hebt al", "[ann] §aSuccesvol", "[ann] §aTyp nu", "[ann] §cOeps! Dit commando", "[ann] §aTyp nu",
                "[ann] §aHet commando say hi is", "COMMAND say hi", "<ann> hello");
    }
}
