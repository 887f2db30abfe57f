/*
 * Bit-level helpers for a two-dimensional barcode. One draws nested square rings and corner marks
 * into a MatrixWriter. One packs a BitArray into fixed-width words, runs them through a
 * GaloisField-based coder and writes them back out. One inserts stuffing bits so that no emitted
 * word has all its upper bits equal. The helpers share no state, and callers pass the bits and
 * sizes on each call.
 */
package app.barcode.matrix;

import bits.BitArray;
import bits.MatrixWriter;

import galois.GaloisField;

public abstract class MatrixUtil {
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    /**
     * Draws square rings centred on cell (x, x), one for every even half-width i below y, so y = 5
     * gives rings of half-width 0, 2 and 4. The cells set afterwards sit around the corners at
     * distance y from the centre: three cells at one corner, two at the next and one beside a
     * third, so the corners differ from each other.
     */
    public static void drawFinderPattern(MatrixWriter matrix, int x, int y) {
        int i = 0;
        while (i < y) {
            int offset = x - i;
            int scan = offset;
            while (true) {
                int limit = x + i;
                if (scan > limit) {
                    break;
                }
                matrix.set(scan, offset);
                matrix.set(scan, limit);
                matrix.set(offset, scan);
                matrix.set(limit, scan);
                scan++;
            }
            i += 2;
        }
        int limit2 = x - y;
        matrix.set(limit2, limit2);
        int extra = limit2 + 1;
        matrix.set(extra, limit2);
        matrix.set(limit2, extra);
        int limit3 = x + y;
        matrix.set(limit3, limit2);
        matrix.set(limit3, extra);
        matrix.set(limit3, limit3 - 1);
    }

    /**
     * Word size b picks the field. n = k / b is the total word count and len = data.size / b is
     * the data word count, so k = 32 and b = 6 give five words, with two zero bits written first
     * and exactly k bits out. Trailing data bits that do not fill a whole word are dropped, and
     * data must hold no more than n whole words, or read is indexed past its end.
     */
    public static BitArray encodeWithEcc(BitArray data, int k, int b) {
        GaloisField calculator;
        if (b == 4) {
            calculator = GaloisField.FIELD_4;
        } else if (b == 6) {
            calculator = GaloisField.FIELD_6;
        } else if (b == 8) {
            calculator = GaloisField.FIELD_8;
        } else if (b == 10) {
            calculator = GaloisField.FIELD_10;
        } else if (b == 12) {
            calculator = GaloisField.FIELD_12;
        } else {
            throw new IllegalArgumentException("Unsupported word size ".concat(String.valueOf(b)));
        }
        androidx.work.impl.model.c_2 encoder = new androidx.work.impl.model.c_2(calculator);
        int n = k / b;
        int[] read = new int[n];
        int len = data.size / b;
        for (int i = 0; i < len; i++) {
            int mask = 0;
            // Packs bits most significant first: bits 1, 0, 1, 1 with b = 4 give 11.
            for (int k2 = 0; k2 < b; k2++) {
                mask |= data.get((i * b) + k2) ? 1 << ((b - k2) - 1) : 0;
            }
            read[i] = mask;
        }
        // n - len is the number of words past the data; all n entries of read are written out
        // afterwards.
        encoder.c(n - len, read);
        BitArray out = new BitArray();
        out.appendBits(0, k % b);
        for (int i2 = 0; i2 < n; i2++) {
            out.appendBits(read[i2], b);
        }
        return out;
    }

    // Words whose upper bits are all ones or all zeros get a stuffed bit, so the next word starts one bit earlier.
    public static BitArray stuffBits(BitArray bits, int wordSize) {
        BitArray out = new BitArray();
        int n = bits.size;
        // The mask covers every bit but the lowest, e.g. 1110 for wordSize 4, so the tests below
        // ignore the low bit that may be stuffed.
        int mask = (1 << wordSize) - 2;
        int i = 0;
        while (i < n) {
            int word = 0;
            for (int j = 0; j < wordSize; j++) {
                int bitIndex = i + j;
                // Positions past the end read as ones, so a final short word is padded with ones.
                if (bitIndex >= n || bits.get(bitIndex)) {
                    word |= 1 << ((wordSize - 1) - j);
                }
            }
            int wordValue = word & mask;
            if (wordValue == mask) {
                out.appendBits(wordValue, wordSize);
                // Stepping back one bit makes the overwritten low bit the first bit of the next
                // word; with 4-bit words, input 1111 goes out as 1110 and its last 1 starts the
                // next word.
                i--;
            } else if (wordValue == 0) {
                // Upper bits all zero: 0000 goes out as 0001, again using one input bit fewer.
                out.appendBits(word | 1, wordSize);
                i--;
            } else {
                out.appendBits(word, wordSize);
            }
            i += wordSize;
        }
        return out;
    }
}
