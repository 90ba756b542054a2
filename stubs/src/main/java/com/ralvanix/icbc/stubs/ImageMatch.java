/*
 * Stand-in for the app's HTTP server: the plain image comparison behind app/getGoodsVerify.
 * Both images are reduced to a 16x16 grid of average colours; the matching is the share of cells whose colours lie
 * within a tolerance of each other on every channel, as a whole number from 0 to 100.
 */
package com.ralvanix.icbc.stubs;

import java.awt.image.BufferedImage;

final class ImageMatch {

    private static final int SIZE = 16;
    private static final int TOLERANCE = 40;

    private ImageMatch() {
    }

    static int matching(BufferedImage a, BufferedImage b) {
        int[][] x = grid(a);
        int[][] y = grid(b);
        int same = 0;
        for (int i = 0; i < SIZE * SIZE; i++) {
            boolean close = true;
            for (int c = 0; c < 3; c++) {
                close &= Math.abs(x[i][c] - y[i][c]) <= TOLERANCE;
            }
            if (close) {
                same++;
            }
        }
        return Math.round(same * 100f / (SIZE * SIZE));
    }

    /** The average red, green and blue of each cell, transparent pixels counted as white. */
    private static int[][] grid(BufferedImage img) {
        int w = img.getWidth();
        int h = img.getHeight();
        long[][] sum = new long[SIZE * SIZE][3];
        long[] count = new long[SIZE * SIZE];
        for (int py = 0; py < h; py++) {
            for (int px = 0; px < w; px++) {
                int argb = img.getRGB(px, py);
                int alpha = argb >>> 24;
                int cell = (py * SIZE / h) * SIZE + px * SIZE / w;
                for (int c = 0; c < 3; c++) {
                    int v = (argb >> (16 - 8 * c)) & 0xFF;
                    sum[cell][c] += (v * alpha + 255 * (255 - alpha)) / 255;
                }
                count[cell]++;
            }
        }
        int[][] avg = new int[SIZE * SIZE][3];
        for (int i = 0; i < SIZE * SIZE; i++) {
            for (int c = 0; c < 3; c++) {
                // An image smaller than the grid leaves cells empty; they count as white.
                avg[i][c] = count[i] == 0 ? 255 : (int) (sum[i][c] / count[i]);
            }
        }
        return avg;
    }
}
