package com.welvetra.mquran;

import java.io.IOException;
import java.io.ObjectInputStream;

import com.welvetra.mquran.mushaf.Span;

public final class RectDeserializer
{
  /**
   * Reads four ints in this fixed order. The writing side must use the same order.
   */
  public static Span readRect(ObjectInputStream stream)
    throws IOException
  {
    Span result = new Span();
    result.startSura = stream.readInt();
    result.startAyah = stream.readInt();
    result.endSura = stream.readInt();
    result.endAyah = stream.readInt();
    return result;
  }
}
