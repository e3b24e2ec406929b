/*
 * Builds a two-entry table when the class loads, setting 1 and 2 only where MeshData.UNIT and
 * MeshData.SCREEN resolve; a missing field leaves 0.
 */
package com.lansosdk.box;

final class TypeIndexMap {
    static final int[] typeIndices;

    static {
        MeshData.length();
        int[] indices = new int[2];
        try {
            int unit = MeshData.UNIT;
            indices[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int screen = MeshData.SCREEN;
            indices[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        typeIndices = indices;
    }
}
