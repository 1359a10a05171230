/*
 * Subclasses ByteArrayOutputStream to reach its protected buffer and byte count directly, so
 * callers can read the written bytes without a copy.
 */
package unnamed;

/**
 * Exposes directly the buffer and count of java.io.ByteArrayOutputStream
 *
 */
public final class ExposedByteArrayOutputStream
extends java.io.ByteArrayOutputStream {

    static { multime.MultiME.classLoaded("ay"); }
    // methods
    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }

    public ExposedByteArrayOutputStream() {
        super();
    }

    public final byte[] getBuffer() {
        // The array may be longer than the written data and is replaced whenever the stream grows.
        return this.buf;
    }

    public final void setCount(int size) {
        // Keep the size within the buffer length, because toByteArray, size and writeTo all treat
        // count as the valid length.
        this.count = size;
    }
    public static void staticSuperCleaningRoutine() {
    }
    public static void staticClinitSuperClone() {
        multime.MultiME.classLoaded("ay");
    }
}
