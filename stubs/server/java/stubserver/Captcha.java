// Stand-in for the app server's captcha picture: draws the digits over grey noise, a PNG through ImageIO
// (also the plain pictures of the content and of the older version's avatars, PSN icons and thread pictures).
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class Captcha {
    static final int WIDTH = 130, HEIGHT = 40;

    private Captcha() {
    }

    static byte[] png(String code, Random random) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int shade = 220 + random.nextInt(36);
                image.setRGB(x, y, new Color(shade, shade, shade).getRGB());
            }
        }
        Graphics2D g = image.createGraphics();
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        for (int d = 0; d < code.length(); d++) {
            int shade = random.nextInt(90);
            g.setColor(new Color(shade, shade, shade));
            g.drawString(code.substring(d, d + 1), 10 + d * 30 + random.nextInt(4), 30 + random.nextInt(6));
        }
        g.dispose();
        for (int i = 0; i < 120; i++) {
            int shade = random.nextInt(160);
            image.setRGB(random.nextInt(WIDTH), random.nextInt(HEIGHT), new Color(shade, shade, shade).getRGB());
        }
        return encode(image);
    }

    /** A picture of one colour (0xRRGGBB). */
    static byte[] plain(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        return encode(image);
    }

    private static byte[] encode(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
