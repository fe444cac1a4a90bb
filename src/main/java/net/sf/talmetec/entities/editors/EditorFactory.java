/*
 * Builds the input widget for one entity column, choosing in a fixed order: enum types, then
 * Boolean, then a fixed list of allowed values, then a reference to a parent entity, and otherwise
 * free text. The three list cases inflate the same spinner layout and fill it through setOptions
 * with the column's current value preselected. The Boolean and text editors are returned as
 * inflated, without a value. Any failure surfaces as one IllegalArgumentException naming the item,
 * column and type.
 */
package net.sf.talmetec.entities.editors;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.sf.quabetra.LayoutIds;
import net.sf.talmetec.entities.BooleanEditor;
import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.entities.FieldEditor;
import net.sf.talmetec.entities.FieldMeta;
import net.sf.talmetec.entities.Labeled;
import net.sf.talmetec.entities.MySpinnerEditor;
import net.sf.talmetec.entities.MyTextEditor;
import net.sf.talmetec.gui.a.ChoiceLayoutType;

public final class EditorFactory {

    /**
     * Views are inflated with no parent, so the caller must attach the returned editor to its own
     * layout. Branch order matters: an enum or Boolean column gets its own editor even when its
     * metadata also lists values or a parent item.
     */
    public static FieldEditor createEditor(final LayoutInflater inflater, Context context, Class valueType, CrudItem item, Column column) {
        FieldEditor editor ;
        FieldMeta attr = column.getAttributes() ;
        try {
            Object value = column.value;
            // Enum ?
            if(valueType.isEnum()) {
                MySpinnerEditor ed = (MySpinnerEditor)inflater.inflate(LayoutIds.primitive_myspinnereditor, null, false);
                editor = ed ;
                Object[] values = valueType.getEnumConstants() ;
                String[] labels = new String[values.length]  ;
                for (int i = 0; i < values.length; i++) {
                    Object enumConstant = values[i];
                    if(enumConstant instanceof Labeled) {
                        // The resource key is the label plus the constant, so a label of color and
                        // a constant RED look up color.RED; constants that are not Labeled are
                        // looked up by their name alone.
                        labels[i] = Column.findString(context.getResources(), context.getPackageName(), ((Labeled)enumConstant).getLabel()+"."+enumConstant.toString()) ;
                    } else {
                        labels[i] = Column.findString(context.getResources(), context.getPackageName(), enumConstant.toString()) ;
                    }
                    // One missing string drops the whole label array, so setOptions receives null
                    // labels rather than a mix of found and missing texts.
                    if(labels[i] == null) {
                        labels = null ;
                        break;
                    }
                }
                // A column list in the metadata selects the indexed choice layout; without one the
                // simple layout is used.
                ed.setOptions(context, attr.columns, values, labels, attr.columns == null ? ChoiceLayoutType.SIMPLE : ChoiceLayoutType.INDEXED, value, attr.nullable) ;
            } else if(valueType == Boolean.class) {
                editor = (BooleanEditor)inflater.inflate(LayoutIds.primitive_booleaneditor, null, false);
            }  else if(attr.values != null) {
                MySpinnerEditor ed = (MySpinnerEditor)inflater.inflate(LayoutIds.primitive_myspinnereditor, null, false);
                editor = ed ;
                ed.setOptions(context, attr.columns, attr.values, null, attr.valueCount, value, attr.nullable) ;
                ed.value = value ;
            } else if(attr.parentItem != null) {
                // Every stored entity of the parent type becomes one choice: its toString text is
                // shown and its id property's value is what the editor stores, so keys and vals
                // stay index-aligned.
                List<String> keys = new ArrayList<>() ;
                List<Object> vals = new ArrayList<>() ;
                EntityManager em = EntityManager.getInstance() ;
                Collection<CrudItem> all = em.findAll(attr.parentItem) ;
                for (Iterator<CrudItem> iterator = all.iterator(); iterator.hasNext(); ) {
                    CrudItem crudItem = iterator.next();
                    keys.add(crudItem.toString());
                    vals.add(crudItem.idProperty.value) ;
                }
                MySpinnerEditor ed = (MySpinnerEditor)inflater.inflate(LayoutIds.primitive_myspinnereditor, null, false);
                editor = ed ;
                ed.setOptions(context, null, vals.toArray(), keys.toArray(new String[0]), attr.valueCount, value, attr.nullable) ;
                ed.value = value ;
            } else {
                editor = (MyTextEditor)inflater.inflate(LayoutIds.primitive_mytexteditor, null, false);
            }
            return editor;
        } catch (Exception e) {
            // Any exception, including a ClassCastException from a layout whose root is not the
            // expected editor type, is rethrown with the item, column and value type in the
            // message and the original as its cause.
            throw new IllegalArgumentException("Unable to find availlable values for "+item+"."+column+" and type "+valueType, e) ;
        }
    }

}
