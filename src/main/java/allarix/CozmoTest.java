/*
 * Drives a connected robot through scripted checks. main opens one AllaRix in try-with-resources,
 * prints a banner, has the robot say a word, then runs the square-driving routine ten times in a
 * row. Each static helper takes that already-open bot and issues its calls strictly in sequence,
 * so a helper is meant to run only inside the try block, before the bot is closed. Any exception
 * from a call or a sleep propagates out of main.
 */
package allarix;

/**
 * Tests for {@code AllaRix}.
 */

class CozmoTest {
    public static void main(String[] args) throws Exception {
        // try-with-resources closes the bot even when a test throws, so AllaRix must implement
        // AutoCloseable.
        try (AllaRix bot = new AllaRix()) {
            System.out.println("AllaRix test");

            // say runs once, before any motion, so the spoken word comes before the first drive.
            bot.say("Testing");

            // Ten laps of four sides each give 40 drive calls and 40 turns; the turns add up to 10
            // × 6.28 = 62.8 radians.
            for (int i = 0; i < 10; i++) {
                testDriveInSquare(bot);
            }
        }
    }

    /**
     * Every value is read into a local first and only printed afterwards, so all readings come
     * from a single back-to-back pass over the getters, not reads interleaved with console output.
     */
    private static void testSensors(AllaRix bot) throws Exception {
        double batteryVoltage = bot.getBatteryVoltage();
        boolean areWheelsMoving = bot.areWheelsMoving();
        long carriedObjectId = bot.getCarriedObjectId();
        long objectAboveCarriedObjectId = bot.getObjectAboveCarriedObjectId();
        boolean animationBufferFull = bot.isAnimationBufferFull();
        boolean animating = bot.isAnimating();
        boolean animatingIdle = bot.isAnimatingIdle();
        boolean behaviourRunning = bot.isBehaviourRunning();
        boolean carryingBlock = bot.isCarryingBlock();
        boolean charging = bot.isCharging();
        boolean cliffDetected = bot.isCliffDetected();
        boolean falling = bot.isFalling();
        boolean freeplayModeActive = bot.isFreeplayModeActive();
        boolean headInDestinationPosition = bot.isHeadInDestinationPosition();
        boolean forkliftInDestinationPosition = bot.isForkliftInDestinationPosition();
        boolean localised = bot.isLocalised();
        boolean moving = bot.isMoving();
        boolean onCharger = bot.isOnCharger();
        boolean traversingPath = bot.isTraversingPath();
        boolean hasBeenPickedUp = bot.hasBeenPickedUp();
        boolean pickingOrPlacing = bot.isPickingOrPlacing();
        boolean ready = bot.isReady();
        double forkliftPositionRatio = bot.getForkliftPositionRatio();
        long localisationReferenceObjectId = bot.getLocalisationReferenceObjectId();
        double headAngle = bot.getHeadAngle();
        double forkliftAngle = bot.getForkliftAngle();
        double forkliftHeight = bot.getForkliftHeight();
        // Printing relies on toString: ForkliftPosition gives "angle=… rad, height=… mm, ratio=…"
        // and ObjectPose gives its position followed by its rotation.
        ForkliftPosition forkliftPosition = bot.getForkliftPosition();
        ObjectPose pose = bot.getPose();
        long visibleFaceCount = bot.getVisibleFaceCount();
        long visibleObjectCount = bot.getVisibleObjectCount();
        long visiblePetCount = bot.getVisiblePetCount();

        System.out.println("Battery = " + batteryVoltage);
        System.out.println("Wheels moving = " + areWheelsMoving);
        System.out.println("Carried object ID = " + carriedObjectId);
        System.out.println("Upper carried object ID = " + objectAboveCarriedObjectId);
        System.out.println("Animation buffer full = " + animationBufferFull);
        System.out.println("Animating = " + animating);
        System.out.println("Idle animating = " + animatingIdle);
        System.out.println("Behaviour running = " + behaviourRunning);
        System.out.println("Carrying block = " + carryingBlock);
        System.out.println("Charging = " + charging);
        System.out.println("Cliff detected = " + cliffDetected);
        System.out.println("Falling = " + falling);
        System.out.println("Freeplay active = " + freeplayModeActive);
        System.out.println("Head in position = " + headInDestinationPosition);
        System.out.println("Forklift in position = " + forkliftInDestinationPosition);
        System.out.println("Localised = " + localised);
        System.out.println("Moving = " + moving);
        System.out.println("On charger = " + onCharger);
        System.out.println("Traversing a path = " + traversingPath);
        System.out.println("Been picked up = " + hasBeenPickedUp);
        System.out.println("Picking or placing = " + pickingOrPlacing);
        System.out.println("Ready = " + ready);
        System.out.println("Forklift position ratio = " + forkliftPositionRatio);
        System.out.println("Localisation ref. object = " + localisationReferenceObjectId);
        System.out.println("Head angle = " + headAngle);
        System.out.println("Forklift angle = " + forkliftAngle);
        System.out.println("Forklift height = " + forkliftHeight);
        System.out.println("Forklift position = " + forkliftPosition);
        System.out.println("Pose = " + pose);
        System.out.println("Faces = " + visibleFaceCount);
        System.out.println("Objects = " + visibleObjectCount);
        System.out.println("Pets = " + visiblePetCount);
    }

    /**
     * Raises to 0.9, holds, then returns to 0.0 so the lift ends each run at the bottom value.
     */
    private static void testForklift(AllaRix bot) throws Exception {
        bot.setForkliftHeight(0.9);
        // The two-second pause keeps the raised setting in place before the lowering command is
        // sent.
        Thread.sleep(2000);
        bot.setForkliftHeight(0.0);
    }

    /**
     * Four turns of 1.57 total 6.28 radians, just under 2π (6.2832), so each lap ends about 0.003
     * radians short of the starting heading; over ten laps that adds to roughly 0.03 radians.
     */
    private static void testDriveInSquare(AllaRix bot) throws Exception {
        bot.driveForward(100, 50, true); // Forwards
        // Pauses one second between each forward drive and the following turn.
        Thread.sleep(1000);
        bot.turnInPlace(1.57); // Turn 90 degrees
        bot.driveForward(100, 50, true); // Forwards
        Thread.sleep(1000);
        bot.turnInPlace(1.57); // Turn 90 degrees
        bot.driveForward(100, 50, true); // Forwards
        Thread.sleep(1000);
        bot.turnInPlace(1.57); // Turn 90 degrees
        bot.driveForward(100, 50, true); // Forwards
        Thread.sleep(1000);
        bot.turnInPlace(1.57); // Turn 90 degrees
    }

    /**
     * Sends -1.0 then 1.0 back to back with no pause between the two calls.
     */
    private static void testHead(AllaRix bot) throws Exception {
        bot.setHeadAngle(-1.0);
        bot.setHeadAngle(1.0);
    }
}
