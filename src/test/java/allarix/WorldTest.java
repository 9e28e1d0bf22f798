/*
 * Puts objects in a scene around a robot that starts at the origin facing +x. It then checks what
 * AllaRix returns from waits and counts, what it reports for cube lights, and where the robot, the
 * lift and the cubes end up after each manipulation. The expected x values are worked out from the
 * scene positions: the custom cube is at 300 and the light cube at 200. Each test opens its own
 * session, so a move in one test never affects another.
 */
package allarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/**
 * What the robot sees and does with cubes, through AllaRix against the stand-in's scene.
 * Objects are numbered in scene order: custom cube 1, charger 2, light cube 3, face 4, pet 5.
 */
class WorldTest {
    /**
     * The custom cube's z of 22 is half the 44 mm size passed to the custom-cube calls. One test
     * raises it to 66 to stand for a cube on top of another.
     */
    private static final String SCENE = """
        {"objects": [
           {"kind": "custom", "type": "CustomType00", "marker": "Circles2", "x": 300, "y": 0, "z": 22},
           {"kind": "charger", "x": -80, "y": 0},
           {"kind": "cube", "cube_id": 2, "x": 200, "y": 0, "battery_voltage": 1.5, "battery_percentage": 80,
            "last_tapped_time": 3},
           {"kind": "face", "name": "Ann", "expression": "happy", "expression_score": 90, "x": 500, "y": 0, "z": 300},
           {"kind": "pet", "type": "dog", "x": 400, "y": -100}]}""";
    private static final String ALONE = "{}";

    /**
     * Waits up to 1 s for the light cube and returns its current state, so each call sees the pose
     * after the latest move.
     */
    private static LightCube cube(AllaRix bot) throws Exception {
        return bot.waitForObservedLightCube(1, false);
    }

    @Test
    void lightCubeColoursReachTheCube() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            // The cube is addressed by its cube_id of 2, not its object id of 3. Colours are
            // reported in hex in argument order.
            bot.setLightCubeColours(2, Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, 0);
            assertEquals("cube 2 lights #ff0000 #00ff00 #0000ff #ffffff", StandIn.lastReport(bot));
            bot.setAllLightCubeColours(2, Color.YELLOW, 0);
            assertEquals("cube 2 lights #ffff00 #ffff00 #ffff00 #ffff00", StandIn.lastReport(bot));
            bot.setLightCubeColoursOff(2);
            assertEquals("cube 2 lights #000000 #000000 #000000 #000000", StandIn.lastReport(bot));
        }
    }

    @Test
    void countsCountWhatIsSeen() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            // The custom cube is not seen until it is defined.
            assertEquals("1 2 1", bot.getVisibleFaceCount() + " " + bot.getVisibleObjectCount() + " " + bot.getVisiblePetCount());
        }
    }

    @Test
    void waitsGiveWhatIsSeen() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            Charger charger = bot.waitForObservedCharger(1, false);
            assertEquals(-80.0, charger.pose.position.x);
            // The charger is the second object in the scene, so both numbers read 2.
            assertEquals("Charger 2 2", charger.name + " " + charger.id);
            assertTrue(charger.visible);

            LightCube cube = cube(bot);
            // The object id 3 comes from scene order, while cubeID 2 comes from cube_id.
            assertEquals("LightCube 3 3 2", cube.name + " " + cube.id + " " + cube.cubeID);
            // Whole numbers in the scene come back as doubles: 80 reads as 80.0 and 3 as 3.0.
            assertEquals("1.5 80.0 3.0", cube.batteryVoltage + " " + cube.batteryPercentage + " " + cube.lastTappedTime);
            assertTrue(cube.connected && !cube.moving);

            Face face = bot.waitForObservedFace(1, false);
            // The expression stays UNKNOWN until facial expression estimation is enabled. After
            // that the same face reads HAPPY.
            assertEquals("4 Ann 90 UNKNOWN", face.faceID + " " + face.name + " " + face.expressionConfidence + " " + face.expression);
            assertEquals(300.0, face.pose.position.z);
            bot.setFacialExpressionEstimationEnabled(true);
            assertEquals(Face.Expression.HAPPY, bot.waitForObservedFace(1, false).expression);

            Pet pet = bot.waitForObservedPet(1, false);
            assertEquals("5 DOG", pet.petID + " " + pet.species);
            assertEquals(-100.0, pet.pose.position.y);
        }
    }

    @Test
    void waitsTimeOutWhenNothingIsSeen() throws Exception {
        try (AllaRix bot = StandIn.open(ALONE)) {
            // Short timeouts keep the test fast. In an empty scene each wait ends in
            // TimeoutException instead of returning null.
            assertThrows(TimeoutException.class, () -> bot.waitForObservedCharger(0.1, false));
            assertThrows(TimeoutException.class, () -> bot.waitForObservedFace(0.1, false));
            assertThrows(TimeoutException.class, () -> bot.waitForObservedLightCube(0.1, false));
            assertThrows(TimeoutException.class, () -> bot.waitForObservedPet(0.1, false));
            assertThrows(TimeoutException.class, () -> bot.pickUpAnyObservedLightCube(0.1, 0));
        }
    }

    @Test
    void cubeReadingsNotYetSentAreMinusOne() throws Exception {
        try (AllaRix bot = StandIn.open("{\"objects\": [{\"kind\": \"cube\", \"cube_id\": 1}]}")) {
            LightCube cube = cube(bot);
            // A cube with no battery or tap values in the scene reports -1 for each.
            assertEquals("-1.0 -1.0 -1.0", cube.batteryVoltage + " " + cube.batteryPercentage + " " + cube.lastTappedTime);
            // A cube that has never moved has no last-moved times either.
            assertEquals("-1.0 -1.0", cube.lastMoveStartTime + " " + cube.lastMovedTime);
        }
    }

    @Test
    void pickUpLightCubesCarriesThem() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            bot.pickUpAnyObservedLightCube(1, 0);
            assertTrue(bot.isCarryingBlock());
            // The cube in SCENE is object 3, so that is the id being carried.
            assertEquals(3, bot.getCarriedObjectId());
            bot.driveForward(50, 50, false);
            // The cube rides on the raised lift, in front of the robot.
            Position3D at = cube(bot).pose.position;
            // The cube moves with the robot: 200 plus the 50 mm driven gives 250, and it sits at
            // 92 mm on the raised lift.
            assertEquals("250.0 0.0 92.0", at.x + " " + at.y + " " + at.z);
        }
        try (AllaRix bot = StandIn.open(SCENE)) {
            // No cube in SCENE has cube_id 1, so nothing is picked up. cube_id 2 is the light
            // cube, object 3.
            bot.pickUpObservedLightCube(1, 1, 0);
            assertFalse(bot.isCarryingBlock());
            bot.pickUpObservedLightCube(2, 1, 0);
            assertEquals(3, bot.getCarriedObjectId());
        }
    }

    @Test
    void rollLightCubesTurnsThem() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            bot.rollAnyObservedLightCube(1, 0);
            // A q3 of sin(π/4) means a quarter turn about z. The second roll makes q3 = 1, a half
            // turn in all.
            assertEquals(Math.sin(Math.PI / 4), cube(bot).pose.rotation.q3, 1e-9);
            bot.rollObservedLightCube(2, 1, 0);
            assertEquals(1.0, cube(bot).pose.rotation.q3, 1e-9);
            // After rolling, the robot stands 40 mm behind the cube's x of 200.
            assertEquals(160.0, bot.getPose().position.x, 1e-9);
        }
    }

    @Test
    void putDownLeavesTheCubeOnTheGround() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            bot.pickUpAnyObservedLightCube(1, 0);
            bot.driveForward(100, 50, false);
            bot.putDownCarriedCubeOnGround();
            assertEquals(-1, bot.getCarriedObjectId());
            assertEquals(0.0, bot.getForkliftPositionRatio());
            Position3D at = cube(bot).pose.position;
            // The cube was carried 100 mm on from 200, so it is set down at x = 300 on the ground,
            // with the lift back at ratio 0.
            assertEquals("300.0 0.0 0.0", at.x + " " + at.y + " " + at.z);
        }
    }

    @Test
    void driveToCustomCubeStopsInFrontOfIt() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            bot.driveToCustomCube(CustomObjectId.ID0, CustomObjectMarker.CIRCLES2, 44, 30, 1, true);
            // The robot stops 90 mm short of the custom cube's x of 300.
            assertEquals(210.0, bot.getPose().position.x, 1e-9);
            assertEquals(3, bot.getVisibleObjectCount());
        }
    }

    @Test
    void pickUpCustomCubeDrivesIntoItAndLifts() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            bot.pickUpCustomCube(CustomObjectId.ID0, CustomObjectMarker.CIRCLES2, 44, 30, 1, true);
            // This time the robot drives in to 40 mm short of x = 300 and raises the lift fully.
            assertEquals(260.0, bot.getPose().position.x, 1e-9);
            assertEquals(1.0, bot.getForkliftPositionRatio());
        }
    }

    @Test
    void customCubeCallsLoseWhatTheyDoNotSee() throws Exception {
        try (AllaRix bot = StandIn.open(ALONE)) {
            // With no custom cube in the scene, each of the three calls fails with
            // ObjectLostException within its 0.1 s timeout, not with TimeoutException.
            assertThrows(ObjectLostException.class,
                () -> bot.pickUpCustomCube(CustomObjectId.ID0, CustomObjectMarker.CIRCLES2, 44, 30, 0.1, true));
            assertThrows(ObjectLostException.class,
                () -> bot.pickUpStackedCustomCube(CustomObjectId.ID0, CustomObjectMarker.CIRCLES2, 44, 30, 0.1, true));
            assertThrows(ObjectLostException.class,
                () -> bot.stackCarriedCubeOnCustomCube(CustomObjectId.ID0, CustomObjectMarker.CIRCLES2, 44, 30, 0.1, true));
        }
    }

    @Test
    void pickUpStackedCustomCubeTakesTheTopOne() throws Exception {
        // Raising z from 22 to 66 puts the custom cube one 44 mm cube higher.
        try (AllaRix bot = StandIn.open(SCENE.replace("\"z\": 22", "\"z\": 66"))) {
            bot.pickUpStackedCustomCube(CustomObjectId.ID0, CustomObjectMarker.CIRCLES2, 44, 30, 1, true);
            // From 100 mm in front: in 70, lift, back 80.
            assertEquals(190.0, bot.getPose().position.x, 1e-9);
            assertEquals(1.0, bot.getForkliftPositionRatio());
            assertEquals(0.3, bot.getHeadAngle(), 1e-9);
        }
    }

    @Test
    void stackCarriedCubeLeavesItOnTheCustomCube() throws Exception {
        try (AllaRix bot = StandIn.open(SCENE)) {
            bot.pickUpAnyObservedLightCube(1, 0);
            bot.stackCarriedCubeOnCustomCube(CustomObjectId.ID0, CustomObjectMarker.CIRCLES2, 44, 30, 1, true);
            assertEquals(-1, bot.getCarriedObjectId());
            assertEquals(0.0, bot.getForkliftPositionRatio());
            // Let go at the lift's 0.75 height, 46 mm on from 100 mm in front of the custom cube.
            Position3D at = cube(bot).pose.position;
            // The cube is set down at x = 286, 14 mm short of the custom cube's x, and 77 mm up,
            // while the lift itself returns to ratio 0.
            assertEquals("286.0 0.0 77.0", at.x + " " + at.y + " " + at.z);
        }
    }
}
