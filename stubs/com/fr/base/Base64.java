// Stand-in for the host reporting server: base64 text of an image encoded in an image format.
package com.fr.base;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Base64 {

    private Base64() {
    }

    /**
     * The image encoded as {@code format} (e.g. "png"), as base64 text.
     */
    public static String encode(Image img, String format) throws IOException {
        BufferedImage image;
        if (img instanceof BufferedImage) {
            image = (BufferedImage) img;
        } else {
            image = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
            Graphics g = image.getGraphics();
            g.drawImage(img, 0, 0, null);
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(image, format, out)) {
            throw new IOException("No writer for the image format " + format);
        }
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
