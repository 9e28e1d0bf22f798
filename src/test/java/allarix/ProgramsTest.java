/*
 * Runs each program's main class in a separate JVM and checks what it prints. The JVM has the same
 * java binary and class path as the tests. The tests look for the "cozmo: " lines in that output:
 * the spoken texts and their order, the count of each motion, and the final position report.
 */
package allarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Starts the two programs as a user does, against the stand-in with the robot alone.
 */
class ProgramsTest {
    /**
     * The child output is read to its end before waitFor, so a child that fills the pipe is never
     * left blocked with nothing reading it.
     */
    private static String start(String main) throws Exception {
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), main).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    @Test
    void allaRixSaysTestingThenTestComplete() throws Exception {
        String out = start("allarix.AllaRix");
        // If "Testing" is missing, indexOf gives -1, and the first half of the condition fails.
        int testing = out.indexOf("cozmo: say 'Testing'");
        assertTrue(testing >= 0 && out.indexOf("cozmo: say 'Test complete'") > testing, out);
    }

    @Test
    void cozmoTestDrivesTenSquaresBackToWhereItStarted() throws Exception {
        String out = start("allarix.CozmoTest");
        assertTrue(out.contains("cozmo: say 'Testing'"), out);
        // With limit -1, split keeps the trailing empty pieces, so the piece count minus one
        // equals the number of matches even when the output ends with one. 40 is ten squares of
        // four sides.
        assertEquals(40, out.split("cozmo: drive_straight 100.0 mm", -1).length - 1, out);
        assertEquals(40, out.split("cozmo: turn_in_place 1.570 rad", -1).length - 1, out);
        // The negative lookahead rejects any "now at" line that has another after it, so the
        // groups hold the last x, y and heading.
        Matcher at = Pattern.compile("now at \\((\\S+), (\\S+)\\) heading (\\S+)\\n(?![\\s\\S]*now at)").matcher(out);
        assertTrue(at.find(), out);
        // 40 turns of 1.57 rad leave the heading about 0.03 rad short of where it started.
        assertEquals(0.0, Double.parseDouble(at.group(1)), 5.0);
        assertEquals(0.0, Double.parseDouble(at.group(2)), 5.0);
        // Ten full turns are 20π = 62.832 rad, and 40 × 1.570 = 62.800, so the heading ends at
        // about -0.032.
        assertEquals(-0.032, Double.parseDouble(at.group(3)), 0.005);
    }
}
