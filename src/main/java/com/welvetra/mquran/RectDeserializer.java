/*
 * Reads a Span from an object stream as four ints in the order left, top, width, height; the
 * writer must use the same order.
 */
package com.welvetra.mquran;

import java.io.IOException;
import java.io.ObjectInputStream;

import com.welvetra.mquran.mushaf.Span;

public final class RectDeserializer
{
  public static Span readRect(ObjectInputStream stream)
    throws IOException
  {
    Span result = new Span();
    result.left = stream.readInt();
    result.top = stream.readInt();
    result.width = stream.readInt();
    result.height = stream.readInt();
    return result;
  }
}
