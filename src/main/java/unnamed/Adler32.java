/*
 * Computes an Adler-32 checksum in steps: update folds bytes into two sums packed in checksum, s1
 * in the low 16 bits and s2 in the high 16, and getValue reads the result at any time.
 */
package unnamed;

import multime.MultiME;

public final class Adler32
{
        int checksum = 1;

        static
        {
                MultiME.classLoaded("a");
        }

        public final void update( byte[] bytes, int offset, int length )
        {
                int s1 = checksum & 0xffff;
                int s2 = (checksum >>> 16)&0xffff;

                while ( length > 0 )
                {
                        // At most 3800 bytes run between reductions, so even with every byte 255
                        // s2 stays below 2^31, at about 2.09e9.
                        int n = 3800 < length ? 3800 : length;

                        length -= n;

                        while ( --n >= 0 )
                        {
                                s1 = s1 + (bytes[offset++] & 0xff);
                                s2 = s2 + s1;
                        }

                        s1 %= 65521;
                        s2 %= 65521;
                }

                checksum = (s2<<16) | s1;
        }

        public final long getValue()
        {
                // Masking gives the unsigned value when s2 sets the int's sign bit.
                return checksum & 0xffffffffl;
        }

        public static void staticClinitSuperClone()
        {
                MultiME.classLoaded("a");
        }

        public static void staticSuperCleaningRoutine()
        {
        }
}
