/*
 * Runs console scripts against the plugin and checks the trailing output. The tests cover the
 * enable warnings and default config, placing and removing through /cbb with and without
 * permission and from the console, the length of the help output, and the click-then-chat flow.
 * Each run starts a fresh Server over target/classes and captures standard output as lines.
 */
package nl.QuavoVia.WCCB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
    static String[] run(String lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server server = new Server(new File("target/classes"));
        for (String line : lines.split("\n")) server.run(line);
        return out.toString("UTF-8").split("\n");
    }

    // Asserts that the last printed lines start with these, in this order.
    static void assertLast(String[] printed, String... starts) {
        // Walks back from the end of both arrays. More expected starts than printed lines throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 1; i <= starts.length; i++) assertTrue(printed[printed.length - i].startsWith(starts[starts.length - i]));
    }

    @Test
    public void enable() throws Exception {
        File config = new File("plugins/WCCB/config.yml");
        config.delete();
        // An empty script prints nothing after onEnable, so the two DARK_RED warnings (§4) end the
        // output, and saveDefaultConfig must have recreated the deleted file.
        assertLast(run(""), "§4[CBB] Let op! Zorg dat commandblocks aanstaan", "§4[CBB] Anders dan werkt de plugin niet...");
        assertTrue(config.exists());
    }

    @Test
    public void place() throws Exception {
        // Placing puts a command block at ann's join position, 0 64 0. A second place there, the
        // console, and bob without commandblocks.place each get their own refusal, and bob's
        // position stays AIR.
        assertLast(run("join ann 0 64 0 commandblocks.place\nann /cbb place\nblock 0 64 0\nann /cbb place\nconsole /cbb place\n"
                + "join bob 5 64 5\nbob /cbb place\nblock 5 64 5"), "[ann] §aHet blok is geplaatst!", "COMMAND_BLOCK",
                "[ann] §cWhoops! Je kunt alleen", "§cWhoops! Alleen spelers", "[bob] §cWhoops! Jij mag geen commandblocks plaatsen!", "AIR");
    }

    @Test
    public void remove() throws Exception {
        // Removing clears the command block one below ann, at 0 63 0. The repeated attempt, the
        // console and bob without commandblocks.remove are each refused.
        assertLast(run("block 0 63 0 COMMAND_BLOCK\njoin ann 0 64 0 commandblocks.remove\nann /cbb remove\nblock 0 63 0\nann /cbb remove\n"
                + "console /cbb remove\njoin bob 0 64 0\nbob /cbb remove"), "[ann] §aHet blok is verwijderd!", "AIR",
                "[ann] §cWhoops! Je kunt alleen", "§cWhoops! Alleen spelers", "[bob] §cWhoops! Jij mag geen commandblocks verwijderen!");
    }

    @Test
    public void help() throws Exception {
        // Ten lines in all: the two enable warnings plus eight from help and from place with an
        // extra argument.
        assertEquals(10, run("console /cbb help\nconsole /cbb place now").length);
    }

    @Test
    public void rightClickThenChat() throws Exception {
        // No config is written here, so the config.yml that saveDefaultConfig copies must refuse
        // DeOp bob and allow say hi. Off-hand, air and operator clicks print nothing.
        assertLast(run("block 1 1 1 COMMAND_BLOCK\njoin ann 0 0 0 commandblocks.use\njoin op 0 0 0 op\njoin bob 0 0 0\nann click 1 1 1 OFF_HAND\n"
                + "ann click 2 2 2\nop click 1 1 1\nbob click 1 1 1\nann click 1 1 1\nann click 1 1 1\nann STOP\nann click 1 1 1\nann DeOp bob\n"
                + "ann click 1 1 1\nann say hi\nblock 1 1 1\nann hello"), "COMMAND_BLOCK", "[WCCommandBlocks] bob", "[bob] §cJij mag geen",
                "[ann] §aTyp nu", "[ann] §cOeps! Je hebt al", "[ann] §aSuccesvol", "[ann] §aTyp nu", "[ann] §cOeps! Dit commando", "[ann] §aTyp nu",
                "[ann] §aHet commando say hi is", "COMMAND_BLOCK say hi", "<ann> hello");
    }
}
