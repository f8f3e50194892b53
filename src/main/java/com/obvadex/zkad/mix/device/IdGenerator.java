/*
 * Builds hex ID strings from the first four bytes of the local host address, the class load time,
 * the current clock and a wrapping counter. The static block fixes the address and start time
 * once, when the class loads. generateId then joins five fixed-width hex fields: 8+8+4+8+4 = 32
 * characters with the empty separator. Only the counter is shared mutable state, and it is updated
 * under a lock on the class.
 */
package com.obvadex.zkad.mix.device;

import java.net.InetAddress;

public class IdGenerator {
    /**
     * Empty by default, so fields are joined directly; a non-empty value lengthens every ID.
     */
    public static String separator = "";
    public static final int localIp;
    public static short sequence;
    public static final int startTime;
    static {
        int ip;
        try {
            ip = bytesToInt(InetAddress.getLocalHost().getAddress());
        } catch (Exception e) {
            // If the local host lookup or the byte folding fails, the address field is 0 and
            // prints as 00000000.
            ip = 0;
        }
        localIp = ip;
        sequence = 0;
        // Milliseconds divided by 256, truncated to int.
        startTime = (int) (System.currentTimeMillis() >>> 8);
    }
    // Folds the first four address bytes into one int, each offset by 128.
    public static int bytesToInt(byte[] bytes) {
        int addr = 0;
        for (int i = 0; i < 4; i++) {
            addr = (addr << 8) + 128 + bytes[i];
        }
        return addr;
    }
    public static String generateId() {
        // Capacity 36 fits the 32 hex digits plus four one-character separators.
        StringBuilder sb = new StringBuilder(36);
        sb.append(toHexInt(getLocalIp())).append(separator)
                .append(toHexInt(getStartTime())).append(separator)
                .append(toHexShort(getTimeShort())).append(separator)
                .append(toHexInt(getCurrentTime())).append(separator)
                .append(toHexShort(nextSequence()));
        return sb.toString();
    }
    public static String toHexInt(int n) {
        String s = Integer.toHexString(n);
        StringBuilder sb = new StringBuilder("00000000");
        // Left-pads to eight digits by overwriting the tail of the zero string.
        sb.replace(8 - s.length(), 8, s);
        return sb.toString();
    }
    public static String toHexShort(short n) {
        String s = Integer.toHexString(n);
        StringBuilder sb = new StringBuilder("0000");
        sb.replace(4 - s.length(), 4, s);
        return sb.toString();
    }
    /**
     * Returns the value before incrementing. After 32767 the short wraps to -32768, and the next
     * call resets it to 0, so the values cycle through 0 to 32767.
     */
    public static short nextSequence() {
        synchronized (IdGenerator.class) {
            if (sequence < 0) {
                sequence = 0;
            }
            return sequence++;
        }
    }
    public static short getTimeShort() {
        // The high 32 bits of the millisecond clock, cut to 16 bits.
        return (short) (System.currentTimeMillis() >>> 32);
    }
    public static int getCurrentTime() {
        return (int) System.currentTimeMillis();
    }
    public static int getLocalIp() {
        return localIp;
    }
    public static int getStartTime() {
        return startTime;
    }
}
