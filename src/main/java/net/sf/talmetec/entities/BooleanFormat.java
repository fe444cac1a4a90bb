/*
 * Formats a Boolean as the word true or false and parses those words back, ignoring case.
 */
package net.sf.talmetec.entities;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * A Format to deal with Boolean values.
 */
public final class BooleanFormat extends Format {

    @Override
    public final StringBuffer format(Object object, StringBuffer buffer,
            FieldPosition pos) {
        Boolean value = (Boolean) object;
        // A null value appends nothing and returns the buffer unchanged.
        if (null != value)
            if (value.booleanValue())
                return buffer.append("true");
            else
                return buffer.append("false");
        else
            return buffer;
    }

    @Override
    public final Object parseObject(String str, ParsePosition pos) {
        Boolean ret = null;
        // Null or empty text yields null with the index set to 1, so Format.parseObject(String)
        // returns null instead of throwing.
        if ((str == null) || (str.length() == 0)) {
            pos.setIndex(1);
            return ret;
        }
        if (str.equalsIgnoreCase("true")) {
            pos.setIndex(str.length());
            ret = Boolean.TRUE;
        } else if (str.equalsIgnoreCase("false")) {
            pos.setIndex(str.length());
            ret = Boolean.FALSE;
        }
        return ret;
    }
}
