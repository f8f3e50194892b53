/*
 * Checks ExifRotation on a small JPEG with an EXIF header and on bytes that are not an image; for
 * the latter the rotation must be 0.
 */
package app.exif;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExifRotationTest {
    /** A JPEG head whose EXIF says "rotate 90° clockwise" (orientation 6). */
    private static final int[] ROTATED_JPEG = {
            0xFF, 0xD8, 0xFF, 0xE1, 0x00, 0x22, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0x00, 0x2A, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
            0xFF, 0xD9};

    @Test
    public void readsTheRotationOrZeroForNonExifData() {
        // The table is held as ints because Java byte literals above 0x7F need a cast; each value
        // is narrowed to a byte here.
        byte[] jpeg = new byte[ROTATED_JPEG.length];
        for (int i = 0; i < jpeg.length; i++) {
            jpeg[i] = (byte) ROTATED_JPEG[i];
        }
        assertEquals(90, ExifRotation.instance.getRotation(jpeg));
        assertEquals(0, ExifRotation.instance.getRotation("not an image".getBytes()));
    }
}
