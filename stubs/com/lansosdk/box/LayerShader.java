package com.lansosdk.box;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for the engine's native bridge (GL frame drawing, shader programs, slice decoding, audio
 * sample conversion and file access), which can't be had here. GL, shader, decoder and sample calls
 * do nothing and return neutral values: no frame is drawn, program ids are 0, a slice file can't be
 * opened (handle 0) and reads as ended. The file calls do their file work: fox5/fox51 read a file
 * into a buffer and fox57 writes one.
 */
public final class LayerShader {
    /** Whether the encoder takes the suggested bit rate once. */
    public static boolean useSuggestedBitRate = false;

    private LayerShader() {
    }

    public static void begin() {}
    public static void end() {}
    public static void prepare() {}
    public static void prepare(float r, float g, float b, float a, int mode) {}
    public static void finish() {}
    public static void finishDraw() {}
    public static void release() {}
    public static void releaseThread() {}
    public static void drawArrays(int count) {}
    public static void drawQuad(int count) {}
    public static void clearColor(float r, float g, float b, float a, int mode) {}
    public static void fillColor(float r, float g, float b, float a, int mode) {}
    public static boolean beginFrame(float r, float g, float b, float a, int mode) { return true; }
    public static void endFrame() {}

    public static int vf1() { return 0; }
    public static int vf2() { return 0; }
    public static int vxo1() { return 0; }
    public static int vxo2() { return 0; }
    public static int gxo8() { return 0; }
    public static int createEffectProgram() { return 0; }
    public static int createOverlayEffectProgram() { return 0; }
    public static int createBitmapProgram() { return 0; }

    /** Uniform locations of the sketch program. */
    public static int uxo1(int program) { return 0; }
    public static int uxo2(int program) { return 0; }
    public static int uxo3(int program) { return 0; }
    public static int uxo4(int program) { return 0; }
    public static int uxo5(int program) { return 0; }
    public static int uxo6(int program) { return 0; }
    public static int uxo7(int program) { return 0; }
    public static int uxo8(int program) { return 0; }

    /** Converts recorded samples; nothing converts them here. */
    public static void gxo7(byte[] input, byte[] output, int length) {}

    public static int getIFrameInterval() { return 1; }

    /** Opens a slice file for decoding: no decoder here, so the handle is 0. */
    public static long fox1(String path) { return 0; }

    public static void fox3(long handle) {}

    /** Whether the decoder behind the handle has ended: with no decoder it has. */
    public static boolean fox4(long handle) { return true; }

    /**
     * Reads the file into buff from buffOffset, at most length - buffOffset bytes; returns the bytes
     * read, or -1 when the file can't be read.
     */
    public static int fox5(String file, byte[] buff, int length, int buffOffset) {
        return fox51(file, buff, length, buffOffset, 0, length - buffOffset, 0);
    }

    /**
     * Reads readSize bytes of the file from fileOffset into buff at buffOffset; returns the bytes
     * read, or -1 when the file can't be read.
     */
    public static int fox51(String file, byte[] buff, int length, int buffOffset, int fileOffset, int readSize, int flags) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(fileOffset);
            int size = Math.min(readSize, Math.min(length, buff.length) - buffOffset);
            int total = 0;
            while (total < size) {
                int n = in.read(buff, buffOffset + total, size - total);
                if (n < 0) {
                    break;
                }
                total += n;
            }
            return total;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Writes the first length bytes of data to the file, replacing it. */
    public static void fox57(String file, byte[] data, int length) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data, 0, length);
        } catch (IOException e) {
            LSOLog.e("write file error: " + file, e);
        }
    }
}
