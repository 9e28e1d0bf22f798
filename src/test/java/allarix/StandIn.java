package allarix;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import jep.Jep;

/**
 * Opens robot sessions against the robot stand-in (stubs/cozmo) and reads what it reported.
 */
final class StandIn {
    private StandIn() {
    }

    /** Writes the scene file that COZMO_WORLD names, which the next session's robot is made from. */
    static AllaRix open(String scene) throws Exception {
        Files.writeString(Path.of(System.getenv("COZMO_WORLD")), scene);
        return new AllaRix();
    }

    /** The stand-in's last report of what the robot did, as its log line shows it after "cozmo: ". */
    static String lastReport(AllaRix bot) throws Exception {
        Field jep = AllaRix.class.getDeclaredField("jep");
        jep.setAccessible(true);
        return (String) ((Jep) jep.get(bot)).getValue("cozmo.reports[-1]");
    }
}
