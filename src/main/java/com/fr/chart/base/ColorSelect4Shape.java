package com.fr.chart.base;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Selects a region of a map image: the pixels of the clicked colour that are connected to the
 * click point.
 */
public class ColorSelect4Shape {

    /**
     * Kept by reference when already a BufferedImage, so later drawing on it changes the
     * selection.
     */
    private BufferedImage image;
    private int clickX;
    private int clickY;

    /**
     * Keeps the image the click points refer to.
     */
    public void makesureImage(Image img) {
        if (img instanceof BufferedImage) {
            image = (BufferedImage) img;
            return;
        }
        // Needs a loaded image: getWidth(null) is -1 while unknown, and the BufferedImage
        // constructor rejects that.
        image = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
    }

    public void makesureClickPoint(double x, double y) {
        // floor, not a cast: -0.5 becomes -1 and falls outside the image instead of onto pixel 0.
        clickX = (int) Math.floor(x);
        clickY = (int) Math.floor(y);
    }

    /**
     * The region of same-coloured pixels 4-connected to the last click point, in image
     * coordinates. Empty when there is no image or the point lies outside it.
     */
    public Shape getSelectedPath() {
        // getRGB throws outside the image, so the bounds are checked before filling.
        if (image == null || clickX < 0 || clickY < 0 || clickX >= image.getWidth() || clickY >= image.getHeight()) {
            return new Area();
        }
        return new Area(runsToPath(fill(), image.getWidth(), image.getHeight()));
    }

    /**
     * Scanline flood fill from the click point: true for each pixel of the region.
     */
    private boolean[] fill() {
        int w = image.getWidth();
        int h = image.getHeight();
        // Exact ARGB match: pixels that differ only in alpha are not part of the region.
        int color = image.getRGB(clickX, clickY);
        boolean[] filled = new boolean[w * h];
        ArrayDeque<Integer> stack = new ArrayDeque<Integer>();
        stack.push(clickY * w + clickX);
        while (!stack.isEmpty()) {
            int p = stack.pop();
            int x = p % w;
            int y = p / w;
            // A pixel can be pushed several times before it is filled; later copies are skipped.
            if (filled[p]) {
                continue;
            }
            int l = x;
            while (l > 0 && !filled[p - x + l - 1] && image.getRGB(l - 1, y) == color) {
                l--;
            }
            int r = x;
            while (r < w - 1 && !filled[p - x + r + 1] && image.getRGB(r + 1, y) == color) {
                r++;
            }
            for (int i = l; i <= r; i++) {
                filled[y * w + i] = true;
            }
            for (int ny = y - 1; ny <= y + 1; ny += 2) {
                for (int i = l; ny >= 0 && ny < h && i <= r; i++) {
                    if (!filled[ny * w + i] && image.getRGB(i, ny) == color) {
                        stack.push(ny * w + i);
                    }
                }
            }
        }
        return filled;
    }

    /**
     * The pixels as rectangles: each row's runs, a run that repeats in the rows below grows
     * down instead of starting a new rectangle.
     */
    private static GeneralPath runsToPath(boolean[] filled, int w, int h) {
        GeneralPath path = new GeneralPath();
        // open rectangles by run start: {end, first row}
        HashMap<Integer, int[]> open = new HashMap<Integer, int[]>();
        // Runs one row past the last, where no run is read, so every open rectangle gets closed.
        for (int y = 0; y <= h; y++) {
            HashMap<Integer, int[]> next = new HashMap<Integer, int[]>();
            for (int x = 0; y < h && x < w; x++) {
                if (!filled[y * w + x]) {
                    continue;
                }
                int l = x;
                while (x + 1 < w && filled[y * w + x + 1]) {
                    x++;
                }
                int[] rect = open.get(l);
                // Same start and same end continue the rectangle; otherwise the old one stays in
                // open and is closed below.
                if (rect != null && rect[0] == x) {
                    open.remove(l);
                } else {
                    rect = new int[] {x, y};
                }
                next.put(l, rect);
            }
            for (Map.Entry<Integer, int[]> e : open.entrySet()) {
                int[] rect = e.getValue();
                // Example: a run 2..4 in rows 0 and 1 closes at y = 2 as Rectangle(2, 0, 3, 2).
                path.append(new Rectangle(e.getKey(), rect[1], rect[0] - e.getKey() + 1, y - rect[1]), false);
            }
            open = next;
        }
        return path;
    }
}
