// Stand-in for the app server's captcha picture: draws digits with a 5x7 dot font and encodes a PNG by hand
// (also the plain pictures of the content).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Captcha {
    static final int WIDTH = 130, HEIGHT = 40, SCALE = 4;
    /** Rows of each digit 0-9, five bits a row, top row first. */
    private static final int[][] FONT = {
            {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31},
            {31, 2, 4, 2, 1, 17, 14}, {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14},
            {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8}, {14, 17, 17, 14, 17, 17, 14},
            {14, 17, 17, 15, 1, 2, 12}};

    private Captcha() {
    }

    static byte[] png(String code, Random random) {
        byte[] gray = new byte[WIDTH * HEIGHT];
        for (int i = 0; i < gray.length; i++) {
            gray[i] = (byte) (220 + random.nextInt(36));
        }
        for (int d = 0; d < code.length(); d++) {
            int[] rows = FONT[code.charAt(d) - '0'];
            int left = 10 + d * 30 + random.nextInt(4), top = 4 + random.nextInt(6);
            for (int y = 0; y < 7 * SCALE; y++) {
                for (int x = 0; x < 5 * SCALE; x++) {
                    if ((rows[y / SCALE] >> (4 - x / SCALE) & 1) == 1) {
                        gray[(top + y) * WIDTH + left + x] = (byte) random.nextInt(90);
                    }
                }
            }
        }
        for (int i = 0; i < 120; i++) {
            gray[random.nextInt(gray.length)] = (byte) random.nextInt(160);
        }
        return encode(gray, WIDTH, HEIGHT, 1);
    }

    /** A picture of one colour (0xRRGGBB). */
    static byte[] plain(int width, int height, int rgb) {
        byte[] pixels = new byte[width * height * 3];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (byte) (rgb >> (16 - i % 3 * 8));
        }
        return encode(pixels, width, height, 3);
    }

    /** An 8-bit PNG, grayscale (1 channel) or RGB (3): signature, IHDR, one IDAT, IEND. */
    private static byte[] encode(byte[] pixels, int width, int height, int channels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    z.write(pixels, y * width * channels, width * channels);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, (byte) (channels == 3 ? 2 : 0), 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] name = type.getBytes("US-ASCII");
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
