/*
 * Reads the rotation in degrees of an in-memory image from its EXIF orientation, and returns 0
 * whenever parsing throws.
 */
package app.exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ExifRotation {
    public static final ExifRotation instance = new ExifRotation();

    private ExifRotation() {
    }

    private final int readRotation(byte[] bytes) throws IOException {
        return new ExifInterface(new ByteArrayInputStream(bytes)).getRotationDegrees();
    }

    public final int getRotation(byte[] bytes) {
        try {
            return readRotation(bytes);
        } catch (Exception e) {
            return 0;
        }
    }
}
