package allarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Backpack lights, face picture and camera, through AllaRix against the stand-in.
 */
class LightsFaceCameraTest {
    @Test
    void backpackLightsTakeTheirColours() throws Exception {
        try (AllaRix bot = StandIn.open("{}")) {
            bot.setAllBackpackLightColours(Color.RED, 0);
            assertEquals("backpack lights #ff0000 #ff0000 #ff0000 #ff0000 #ff0000", StandIn.lastReport(bot));
            // In the order the Javadoc gives: light2 is the fifth light, light3 to light5 the second to fourth.
            bot.setBackpackLightColours(Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.YELLOW, 0);
            assertEquals("backpack lights #ff0000 #0000ff #ffffff #ffff00 #00ff00", StandIn.lastReport(bot));
            bot.setAllBackpackLightsOff();
            assertEquals("backpack lights #000000 #000000 #000000 #000000 #000000", StandIn.lastReport(bot));
        }
    }

    @Test
    void faceImageShowsTheGivenPixels() throws Exception {
        try (AllaRix bot = StandIn.open("{}")) {
            byte[] bytes = new byte[1024];
            bytes[0] = (byte) 0xFF;
            bytes[1023] = (byte) 0xF0;
            bot.displayFaceImageBytes(bytes, 1.5);
            assertEquals("face image 12 pixels lit for 1.5 s", StandIn.lastReport(bot));
            assertThrows(IllegalArgumentException.class, () -> bot.displayFaceImageBytes(new byte[1023], 1.5));

            // Any image is scaled to 128x64: a white left half lights 64x64 pixels.
            BufferedImage img = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 150, 100);
            g.dispose();
            bot.displayFaceImage(img, 2.0);
            assertEquals("face image 4096 pixels lit for 2.0 s", StandIn.lastReport(bot));
        }
    }

    @Test
    void cameraImageIsTheLastFrameInColourOrGrey() throws Exception {
        try (AllaRix bot = StandIn.open("{}")) {
            // A sample too short for a frame gives null, before any frame and after one.
            assertNull(bot.getCameraImage(true, 0.0));
            // The stand-in's frame: red runs across, green down, blue along the diagonal.
            BufferedImage colour = bot.getCameraImage(true, 0.5);
            assertEquals(320, colour.getWidth());
            assertEquals(240, colour.getHeight());
            assertEquals(0xFF000000, colour.getRGB(0, 0));
            assertEquals(0xFF0A141E, colour.getRGB(10, 20));
            assertEquals(0xFF3FEF2E, colour.getRGB(319, 239));
            BufferedImage grey = bot.getCameraImage(false, 0.5);
            assertEquals(0xFF1E1E1E, grey.getRGB(10, 20));
            assertEquals(0xFF2E2E2E, grey.getRGB(319, 239));
            assertNull(bot.getCameraImage(true, 0.0));
        }
    }
}
