/*
 * Builds the cells of one list row, or of the header row, from an item's columns, and picks the
 * viewer widget for each cell. Only columns marked required get a cell. Header cells get a
 * SortClickListener tied to the adapter, so tapping one changes the adapter's sort and requeries
 * it. getVisibleProperties is a separate lookup of the columns whose value flag is false.
 */
package net.sf.talmetec.entities.editors;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.sf.quabetra.LayoutIds;
import net.sf.quabetra.SparseArrayIterator;
import net.sf.talmetec.adapters.CrudItemCursorAdapter;
import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.CrudItemViewer;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.entities.FieldEditor;
import net.sf.talmetec.entities.FieldMeta;
import net.sf.talmetec.entities.MyTextViewer;

public final class ItemViewBuilder {




    /**
     * Rebuilds view, which must be a LinearLayout, with one child per required column. The old
     * children are removed and the tag is set to item. With asHeader true, each column becomes a
     * bold label that cycles its sort on tap. Otherwise each column becomes a value viewer.
     */
    public static void populateItemView(final Context context, final LayoutInflater inflater,
                                        final View view,
                                        final CrudItem
            item, final boolean asHeader,
                                        final CrudItemCursorAdapter adapter) {
        // The tag is set before the children are rebuilt, so click handlers reading it get the
        // item this row now shows.
        view.setTag(item);
        LinearLayout itemView = (LinearLayout) view;

        // Removing old children first lets the same row view be rebuilt for another item without
        // piling up cells.
        itemView.removeAllViews();

        // 8dp turned into whole pixels for the sort arrow, e.g. 16 at a density of 2.0.
        int iconSize = (int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 8.0f, context.getResources().getDisplayMetrics());
        // Only required columns are kept, so header cells and row cells come from the same filter
        // and line up.
        List properties = new ArrayList();
        for (Column column : (Iterable<Column>) SparseArrayIterator.wrap(item.properties)) {
            if (column.getAttributes().required) {
                properties.add(column);
            }
        }
        for (Column property : (List<Column>) properties) {
            if (asHeader) {
                TextView textView = new TextView(context);
                // Weight 1 with full width splits the row evenly among the columns, so header and
                // value cells line up.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                .WRAP_CONTENT, 1f);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                textView.setId(textView.hashCode());
                textView.setText(property.getLabel(context.getResources(), context.getPackageName
                        ()));
                textView.setTypeface(null, Typeface.BOLD);
                // The secondary text color, resolved with 0 as its own third argument, is the
                // third argument for the primary color lookup.
                textView.setTextColor(ThemeUtils.resolveColor(context, android.R.attr
                        .textColorPrimary, ThemeUtils
                        .resolveColor(context, android.R.attr.textColorSecondary, 0)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                // The listener gets the label itself so it can draw the sort arrow next to this
                // column's name.
                textView.setOnClickListener(new SortClickListener(adapter, property, context,
                        iconSize, textView));
                itemView.addView(textView);
            } else {
                FieldEditor editor = createViewer(context,
                        inflater, property);
                // Binding with the column's type and value fills the viewer with this item's data.
                editor.bind(property, property.type, property.value);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                .WRAP_CONTENT, 1f);
                editor.setGravity(Gravity.CENTER);
                editor.setLayoutParams(params);
                editor.setId(editor.hashCode());
                // The column is kept on the cell so later code can tell which column a cell shows.
                editor.setTag(property);
                itemView.addView((View) editor);
            }
        }
    }

    /**
     * Picks a viewer in three cases: a declared viewerClass is built by the entity manager's
     * editor factory; otherwise a column with a parent item gets the item viewer, which is told
     * that item; anything else gets the plain text viewer. Both inflated viewers truncate long
     * text in the middle. Inflating with no root leaves layout params unset, which
     * populateItemView then supplies.
     */
    private static FieldEditor createViewer(final Context context, final LayoutInflater inflater, final
    Column property) {
        FieldEditor editor;
        FieldMeta attrs = property.getAttributes();
        Class viewerClass = attrs.viewerClass;
        if (viewerClass == null) {
            if (attrs.parentItem != null) {
                editor = (FieldEditor) inflater.inflate(LayoutIds
                                .primitive_cruditemviewer,
                        null, false);
                CrudItemViewer crudItemViewer = (CrudItemViewer) editor;
                crudItemViewer.item = attrs.parentItem;
                crudItemViewer.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            } else {
                editor = (FieldEditor) inflater.inflate(LayoutIds
                                .primitive_mytextviewer,
                        null, false);
                MyTextViewer textViewer = (MyTextViewer) editor;
                textViewer.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }
        } else {
            editor = EntityManager.getInstance().editorFactory.createEditor(
                    viewerClass, context, property);
        }
        return editor;
    }

    /**
     * Collects the columns whose value attribute is false, in the order the properties are
     * iterated.
     */
    public static List getVisibleProperties(final CrudItem item) {
        List result = new ArrayList();
        for (Column property : (Iterable<Column>) SparseArrayIterator.wrap(item.properties)) {
            if (!property.getAttributes().value) {
                result.add(property);
            }
        }
        return result;
    }

}
