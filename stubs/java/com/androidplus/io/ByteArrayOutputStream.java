// Stand-in for the com.androidplus toolkit's byte buffer (not served): the JDK's one.
package com.androidplus.io;

public class ByteArrayOutputStream extends java.io.ByteArrayOutputStream {
}
