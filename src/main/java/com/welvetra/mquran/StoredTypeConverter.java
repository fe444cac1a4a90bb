/*
 * Converts Link, Point and Rect to text for storage and back. adapt reports String as the stored
 * type for these three, unwrap turns a value into its text form, and convert parses the text into
 * the requested type. Any other type or value passes through unchanged, and a null Point or Rect
 * text gives null.
 */
package com.welvetra.mquran;

import android.graphics.Point;
import android.graphics.Rect;

import com.welvetra.mquran.model.Link;

import java.util.StringTokenizer;

import net.sf.talmetec.entities.Accessor;

final class StoredTypeConverter implements Accessor {
    final PlaybackController controller;

    StoredTypeConverter(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final Class adapt(Class type) {
        if (type == Link.class) {
            type = String.class;
        } else if (type == Point.class) {
            type = String.class;
        } else if (type == Rect.class) {
            type = String.class;
        }

        return type;
    }

    @Override
    public final Object unwrap(Object value) {
        if (value instanceof Link) {
            final Link link = (Link) value;
            value = link.asText();
        } else if (value instanceof Point) {
            final Point point = (Point) value;
            // A Point is stored as "x,y", so (3, 7) becomes "3,7".
            value = Integer.toString(point.x) + "," + Integer.toString(point.y);
        } else if (value instanceof Rect) {
            final Rect rect = (Rect) value;
            // A Rect is stored as "left,top,right,bottom", for example "1,2,30,40".
            value = Integer.toString(rect.left) + "," + Integer.toString(rect.top) +
                    "," + Integer.toString(rect.right) + "," + Integer.toString(rect.bottom);
        }

        return value;
    }

    @Override
    public final Object convert(Object value, Class type) {
        if (type == Link.class) {
            final String text = (String) value;
            value = Link.parse(text);
        } else if (type == Point.class) {
            final String text = (String) value;
            if (text != null) {
                // The text must contain a comma. Without one, comma is -1 and substring throws.
                final int comma = text.indexOf(",");
                // For "3,7", comma is 1, which gives x 3 and y 7. Spaces around a number make
                // parseInt throw.
                value = new Point(Integer.parseInt(text.substring(0, comma)),
                        Integer.parseInt(text.substring(comma + 1)));
            } else {
                value = null;
            }
        } else if (type == Rect.class) {
            final String text = (String) value;
            if (text != null) {
                final StringTokenizer tokens = new StringTokenizer(text, ",");
                final int left = Integer.parseInt(tokens.nextToken());
                final int top = Integer.parseInt(tokens.nextToken());
                // Text with only two numbers, such as "5,6", gives Rect(5, 6, 0, 0). With exactly
                // three numbers, the fourth nextToken call throws.
                int right = 0, bottom = 0;
                if (tokens.hasMoreTokens()) {
                    right = Integer.parseInt(tokens.nextToken());
                    bottom = Integer.parseInt(tokens.nextToken());
                }

                value = new Rect(left, top, right, bottom);
            } else {
                value = null;
            }
        }

        return value;
    }
}
