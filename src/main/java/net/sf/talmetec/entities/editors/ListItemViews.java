/*
 * Builds detail-screen rows: a title, an optional summary and, for a relation column, a count of
 * related items that opens their list on tap. Also picks the row layout and decides from a
 * column's indexes whether a row needs the multiline layout.
 */
package net.sf.talmetec.entities.editors;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.sf.quabetra.LayoutIds;
import net.sf.talmetec.entities.Column;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.entities.FieldMeta;
import net.sf.talmetec.entities.RelationField;

public final class ListItemViews {

    /**
     * The related items are found by building an empty instance of column.type, copying the value
     * of column.first into its property named by column.second, and asking the entity manager for
     * all matching items.
     */
    public static View createSettingView(final Activity activity, final Fragment
            fragment, final RelationField column, final ViewMode mode) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Setting rows never use the bordered list layout; only the multiline choice varies.
        View view = inflateItemLayout(inflater, needsMultiline(column), false);
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        titleView.setText(column.getLabel(activity.getResources(), activity.getPackageName()));
        TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
        String summary = column.getSummary(activity.getResources(), activity.getPackageName());
        // An empty or missing summary hides the summary line entirely, so the title can take the
        // space.
        if (summary != null && summary.length() > 0) {
            summaryView.setText(summary);
            summaryView.setVisibility(View.VISIBLE);
        } else {
            summaryView.setVisibility(View.GONE);
        }
        LinearLayout widgetLayout = (LinearLayout) view.findViewById(android.R.id.widget_frame);
        widgetLayout.setVisibility(View.VISIBLE);
        widgetLayout.setMinimumWidth(0);
        // The widget frame is cleared and shown so only the count text appears in it.
        widgetLayout.removeAllViews();
        try {
            // column.type must have a public no-argument constructor; if it has none, or any later
            // step throws, the trace is printed and the row is returned without a count or a click
            // action.
            CrudItem otherItem = (CrudItem) column.type.newInstance();
            otherItem.findProperty(column.second).setValue(column.first.value);

            Collection elements = EntityManager.getInstance().findAll(otherItem);
            List views = new ArrayList(elements);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                            .WRAP_CONTENT, 1f);
            TextView textView = new TextView(activity);
            textView.setLayoutParams(params);
            textView.setId(textView.hashCode());
            textView.setText("Elements " + views.size());
            widgetLayout.addView(textView);
            // Tapping the row opens a list of the related items, using the prepared item as its
            // filter.
            view.setOnClickListener(new OpenItemClickListener(activity, fragment,
                    otherItem, mode));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Multiline wins over the list layout: with both flags true, the multiline layout is used.
     */
    public static View inflateItemLayout(final LayoutInflater inflater, final boolean isMultiline, final
            boolean isListLayout) {
        return isMultiline ? inflater.inflate(LayoutIds.viewconversation_item_multiline_layout,
                null, false)
                : isListLayout ? inflater.inflate(LayoutIds
                        .viewconversation_item_layout_withborder, null,
                false) : inflater.inflate(LayoutIds
                        .viewconversation_item_layout, null,
                false);
    }

    /**
     * True only for one index of 20 or more, or for two indexes where the first is at least 20 or
     * the second is above 1. For example, {25} and {10, 3} give true, while {10, 1}, a null array
     * or three indexes give false.
     */
    public static boolean needsMultiline(final Column column) {
        boolean result = false;
        FieldMeta attrs = column.getAttributes();
        if (attrs.indexes != null) {
            if (attrs.indexes.length == 1) {
                if (attrs.indexes[0] >= 20) {
                    result = true;
                }
            } else if (attrs.indexes.length == 2) {
                if (attrs.indexes[0] >= 20 ||
                        attrs.indexes[1] > 1) {
                    result = true;
                }
            }
        }
        return result;
    }


}
