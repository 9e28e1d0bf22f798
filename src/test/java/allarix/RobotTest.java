/*
 * Each test opens a new session with StandIn.open, either on an empty scene or on SCENE. It then
 * checks values read back through AllaRix, or the last action line that StandIn.lastReport
 * returns. Sessions are closed by try-with-resources, and a later session starts from its own
 * scene file. The motor tests let real time pass with Thread.sleep, so their sleeps, speeds and
 * tolerances have to be changed together.
 */
package allarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jep.JepException;
import org.junit.jupiter.api.Test;

/**
 * The robot's own jobs: session, speech, readings, settings and motion, through AllaRix against
 * the stand-in.
 */
class RobotTest {
    /**
     * An empty scene gives a robot at the origin with heading 0, as the drive and turn tests
     * assume.
     */
    private static final String ALONE = "{}";
    /**
     * The flags alternate from is_anim_buffer_full to is_picked_up, and is_ready is false, so
     * swapping any two getters breaks the pattern check. An angle_z of 1.0 rad is checked as a
     * quaternion below. The charger at x = -80 is what reverseOntoCharger needs.
     */
    private static final String SCENE = """
        {"robot": {"battery_voltage": 3.7, "robot_id": 42, "gyro": [0.1, 0.2, 0.3], "accelerometer": [1.5, 2.5, 9.8],
                   "localized_to_object_id": 5, "carrying_object_on_top_id": 6,
                   "is_anim_buffer_full": true, "is_animating": false, "is_animating_idle": true,
                   "is_cliff_detected": false, "is_falling": true, "is_freeplay_mode_active": false,
                   "is_localized": true, "is_pathing": false, "is_picked_up": true,
                   "is_picking_or_placing": false, "is_ready": false,
                   "pose": {"x": 10, "y": -20, "angle_z": 1.0}},
         "objects": [{"kind": "charger", "x": -80, "y": 0}]}""";

    @Test
    void sessionClosesAndTheNextOneHasANewRobot() throws Exception {
        // The session is declared outside the try so that it can still be called after it has been
        // closed.
        AllaRix first = StandIn.open(ALONE);
        try (first) {
            first.driveForward(100, 50, false);
            assertEquals(100.0, first.getPose().position.x, 1e-9);
        }
        // Once the session is closed, a call fails with JepException rather than reaching the
        // robot.
        assertThrows(JepException.class, () -> first.say("closed"));
        try (AllaRix second = StandIn.open(ALONE)) {
            // The robot driven in the first session does not carry over: the second session starts
            // back at x = 0.
            assertEquals(0.0, second.getPose().position.x, 1e-9);
        }
    }

    @Test
    void saySpeaksQuotesBackslashesAndLineBreaksAsGiven() throws Exception {
        try (AllaRix bot = StandIn.open(ALONE)) {
            // The Java string holds double quotes, a backslash, a line feed and a carriage return.
            // In the expected report the backslash is doubled, \n and \r appear as escapes, and
            // the double quotes stay plain inside the single-quoted literal.
            bot.say("He said \"hi\\there\"\nand left\r");
            // The report shows the spoken text as a Python literal.
            assertEquals("say 'He said \"hi\\\\there\"\\nand left\\r'", StandIn.lastReport(bot));
        }
    }

    @Test
    void sensorsReadTheRobot() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            assertEquals(3.7, bot.getBatteryVoltage());
            assertEquals(42, bot.getRobotId());
            Vector3D gyro = bot.getGyroReading();
            // Joining the three components into one string checks their exact double values in a
            // single assertion.
            assertEquals("0.1 0.2 0.3", gyro.x + " " + gyro.y + " " + gyro.z);
            Vector3D accelerometer = bot.getAccelerometerReading();
            assertEquals("1.5 2.5 9.8", accelerometer.x + " " + accelerometer.y + " " + accelerometer.z);
        }
    }

    @Test
    void statusFlagsReadTheRobot() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            // This follows the key order of SCENE. isLocalised reads is_localized,
            // isTraversingPath reads is_pathing, and hasBeenPickedUp reads is_picked_up.
            boolean[] fromScene = {bot.isAnimationBufferFull(), bot.isAnimating(), bot.isAnimatingIdle(),
                bot.isCliffDetected(), bot.isFalling(), bot.isFreeplayModeActive(), bot.isLocalised(),
                bot.isTraversingPath(), bot.hasBeenPickedUp(), bot.isPickingOrPlacing(), bot.isReady()};
            assertEquals("[true, false, true, false, true, false, true, false, true, false, false]",
                java.util.Arrays.toString(fromScene));
            // SCENE has no keys for these flags. With nothing moving they read false, and head and
            // lift both read as in their destination positions.
            boolean[] simulated = {bot.areWheelsMoving(), bot.isBehaviourRunning(), bot.isCarryingBlock(),
                bot.isCharging(), bot.isMoving(), bot.isOnCharger(), bot.isHeadInDestinationPosition(),
                bot.isForkliftInDestinationPosition()};
            assertEquals("[false, false, false, false, false, false, true, true]", java.util.Arrays.toString(simulated));
        }
    }

    @Test
    void poseTellsWhereTheRobotIs() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            ObjectPose pose = bot.getPose();
            // A turn of θ about z gives q0 = cos(θ/2) and q3 = sin(θ/2). For θ = 1.0 that is cos
            // 0.5 ≈ 0.8776, which matches the "q0=0.877" prefix below.
            assertEquals(Math.cos(0.5), pose.rotation.q0, 1e-9);
            assertEquals(Math.sin(0.5), pose.rotation.q3, 1e-9);
            assertTrue(pose.accurate && pose.valid);
            assertTrue(pose.toString().startsWith("x=10.0, y=-20.0, z=0.0 q0=0.877"), pose.toString());
        }
    }

    @Test
    void idsReadTheRobot() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            // SCENE sets an object on top (6) but no carried object, so the carried id is -1 while
            // the id above is still 6.
            assertEquals(-1, bot.getCarriedObjectId());
            assertEquals(6, bot.getObjectAboveCarriedObjectId());
            assertEquals(5, bot.getLocalisationReferenceObjectId());
        }
    }

    @Test
    void settingsReachTheRobotAndAVolumeOutOfRangeFails() throws Exception {
        try (AllaRix bot = StandIn.open(ALONE)) {
            bot.setInfraredEnabled(true);
            // The infrared setting is reported as head_light, and booleans appear as True and
            // False.
            assertEquals("head_light True", StandIn.lastReport(bot));
            bot.setAudioVolume(0.25);
            assertEquals("robot_volume 0.25", StandIn.lastReport(bot));
            bot.setStopAtCliffEnabled(false);
            assertEquals("stop_on_cliff False", StandIn.lastReport(bot));
            bot.setFacialExpressionEstimationEnabled(true);
            assertEquals("facial_expression_estimation True", StandIn.lastReport(bot));
            // A volume of 0.25 is accepted but 1.5 is refused, and the failure reaches Java as a
            // JepException.
            assertThrows(JepException.class, () -> bot.setAudioVolume(1.5));
        }
    }

    @Test
    void forkliftGoesWhereItIsSentAndReadsBack() throws Exception {
        try (AllaRix bot = StandIn.open(ALONE)) {
            bot.setForkliftHeight(0.5);
            ForkliftPosition position = bot.getForkliftPosition();
            assertEquals(0.5, position.ratio, 1e-9);
            // A ratio of 0.5 reads back as 62.0 mm of height and an angle of asin(17/66).
            assertEquals(62.0, position.height, 1e-9);
            assertEquals(Math.asin(17.0 / 66.0), position.angle, 1e-9);
            assertEquals(position.angle, bot.getForkliftAngle(), 1e-9);
            assertEquals(position.height, bot.getForkliftHeight(), 1e-9);
            assertEquals(0.5, bot.getForkliftPositionRatio(), 1e-9);
            // Down at 1 rad/s: about 0.46 rad to the bottom, where the motor stops.
            bot.setForkliftMotorSpeed(-1.0);
            // Just after the motor starts, the lift is still moving, so it is not yet in its
            // destination position.
            assertFalse(bot.isForkliftInDestinationPosition());
            // The 700 ms sleep covers the roughly 460 ms the lift needs at 1 rad/s, with room for
            // scheduling delay.
            Thread.sleep(700);
            // The lift stops at the bottom, so the ratio rests at exactly 0 instead of going
            // negative.
            assertEquals(0.0, bot.getForkliftPositionRatio(), 1e-9);
            assertTrue(bot.isForkliftInDestinationPosition());
        }
    }

    @Test
    void headGoesWhereItIsSentWithinItsRange() throws Exception {
        try (AllaRix bot = StandIn.open(ALONE)) {
            bot.setHeadAngle(0.5);
            assertEquals(0.5, bot.getHeadAngle(), 1e-9);
            bot.setHeadAngle(-1.0, 2.0, 3.0);
            // The requested -1.0 rad ends at -0.44, the lowest angle the head reaches here.
            assertEquals(-0.44, bot.getHeadAngle(), 1e-9);
            bot.setHeadMotorSpeed(1.0);
            Thread.sleep(200);
            bot.stopAllMotors();
            double stopped = bot.getHeadAngle();
            // Going up at 1 rad/s for about 0.2 s from -0.44 gives about -0.24, and the 0.1
            // tolerance absorbs timing jitter.
            assertEquals(-0.24, stopped, 0.1);
            Thread.sleep(100);
            // Once stopAllMotors has run, the angle stays where it was while time passes.
            assertEquals(stopped, bot.getHeadAngle(), 1e-9);
        }
    }

    @Test
    void driveForwardMovesAlongTheHeading() throws Exception {
        try (AllaRix bot = StandIn.open(ALONE)) {
            bot.driveForward(100, 50, true);
            bot.driveForward(-30, 50, false);
            // The drives add up: 100 forward and then 30 back give 70, with y at 0 because the
            // heading is 0.
            assertEquals(70.0, bot.getPose().position.x, 1e-9);
            assertEquals(0.0, bot.getPose().position.y, 1e-9);
        }
    }

    @Test
    void turnInPlaceTurnsTheHeading() throws Exception {
        try (AllaRix bot = StandIn.open(ALONE)) {
            bot.turnInPlace(Math.PI / 2);
            bot.driveForward(100, 50, false);
            ObjectPose pose = bot.getPose();
            assertEquals(Math.cos(Math.PI / 4), pose.rotation.q0, 1e-9);
            assertEquals(Math.sin(Math.PI / 4), pose.rotation.q3, 1e-9);
            // After a π/2 turn the heading points along +y, so driving 100 mm ends at (0, 100),
            // and the quaternion uses the half angle π/4.
            assertEquals(0.0, pose.position.x, 1e-9);
            assertEquals(100.0, pose.position.y, 1e-9);
        }
    }

    @Test
    void wheelsRunForTheirTimeOrUntilStopped() throws Exception {
        try (AllaRix bot = StandIn.open(ALONE)) {
            // With a duration given, the call returns after the wheels stop: 50 mm/s for 0.4 s
            // gives 20 mm.
            bot.setWheelSpeeds(50, 50, 100, 100, 0.4);
            assertFalse(bot.areWheelsMoving());
            assertEquals(20.0, bot.getPose().position.x, 1e-6);
            // Without a duration the wheels keep running, and their speeds can be read back at
            // once.
            bot.setWheelSpeeds(30, 60, 100, 100);
            assertEquals(30.0, bot.getLeftWheelSpeed());
            assertEquals(60.0, bot.getRightWheelSpeed());
            Thread.sleep(200);
            // The right wheel is faster, so the robot curves to its left.
            assertTrue(bot.areWheelsMoving() && bot.getPose().position.y > 0.0);
            bot.stopAllMotors();
            // Both wheel speeds read 0 after stopAllMotors, and the pose stops changing.
            assertEquals(0.0, bot.getLeftWheelSpeed() + bot.getRightWheelSpeed());
            double x = bot.getPose().position.x;
            Thread.sleep(100);
            assertEquals(x, bot.getPose().position.x, 1e-9);
        }
    }

    @Test
    void reverseOntoChargerAndDriveOff() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            // This needs the charger from SCENE. Reversing onto it sets both on-charger and
            // charging, and driving off clears both.
            bot.reverseOntoCharger();
            assertTrue(bot.isOnCharger() && bot.isCharging());
            bot.driveOffCharger();
            assertFalse(bot.isOnCharger() || bot.isCharging());
        }
    }

    @Test
    void playAnimationPlaysTheNamedAnimation() throws Exception {
        try (AllaRix bot = StandIn.open(ALONE)) {
            bot.playAnimation(Animation.POUNCE_SUCCESS, 2);
            // POUNCE_SUCCESS is reported as anim_pounce_success_01, and a play count of 2 as "x2".
            assertEquals("play_anim anim_pounce_success_01 x2", StandIn.lastReport(bot));
        }
    }
}
