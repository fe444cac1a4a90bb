/*
 * A fragment that builds an edit or view form for one CrudItem. newInstance packs the entity class
 * name, the item, an ads class name and a ViewMode into the arguments, and onCreateView reads them
 * back. It loads or creates the item, makes itself the item's owner, and adds one row per visible
 * property to the contents layout. Properties with a section are grouped under a clickable header
 * that shows or hides them. Save and delete buttons get listeners bound to this fragment, and
 * fieldChanged writes the edited item back into the arguments so that a view built again shows the
 * edits.
 */
package net.sf.talmetec.entities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.sf.valmedex.AdSlot;
import net.sf.quabetra.DrawableRes;
import net.sf.quabetra.Ids;
import net.sf.quabetra.LayoutIds;
import net.sf.quabetra.SparseArrayIterator;
import net.sf.talmetec.entities.editors.EditorFactory;
import net.sf.talmetec.entities.editors.ItemViewBuilder;
import net.sf.talmetec.entities.editors.ListItemViews;
import net.sf.talmetec.entities.editors.ScrollTouchListener;
import net.sf.talmetec.entities.editors.ScrollZoomListener;
import net.sf.talmetec.entities.editors.ToggleVisibilityListener;
import net.sf.talmetec.entities.editors.ViewMode;

public final class CrudItemEditFragment extends android.support.v4.app.Fragment implements EntityListener {
	CrudItem item;
	View rootView;
	private AdSlot adProvider;
	/**
	 * The keys written here must match the ones read in onCreateView. A null source makes
	 * onCreateView create a fresh instance of the named class.
	 */
	public static CrudItemEditFragment newInstance(
			String entityClass, CrudItem source, String adsClass,
			ViewMode viewMode) {
		final CrudItemEditFragment fragment = new CrudItemEditFragment();
		final Bundle args = new Bundle();
		args.putString("ENTITY_CLASS", entityClass);
		args.putParcelable("ENTITY", source);
		args.putString("ADS", adsClass);
		args.putSerializable("MODE", viewMode);
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public final void onResume() {
		super.onResume();
		if (adProvider != null) {
			adProvider.refreshIfEnabled(this.getView());
		}
	}
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (adProvider != null) {
			adProvider.refreshAd(this.getView());
		}
	}
	@SuppressLint("NewApi")
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup mainParent, Bundle savedInstanceState) {
		String entityClassName = getArguments().getString("ENTITY_CLASS");
		item = getArguments().getParcelable("ENTITY");
		ViewMode viewMode = (ViewMode)getArguments().getSerializable("MODE");
		final String adsClassName = getArguments().getString("ADS");
		// A failure to create the ad slot is only printed; adProvider then stays null, and every
		// ad call in this class is skipped.
		if (adsClassName != null) {
			try {
				adProvider=(AdSlot)Class.forName(adsClassName).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Class entityClass = null;
		try {
			// An unknown entity class, or one that cannot be instantiated below, makes the
			// fragment show no view.
			entityClass = Class.forName(entityClassName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		if (item == null) {
			try {
				item = (CrudItem) entityClass.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		// The text and spinner listeners in this package call the entity's fieldChanged only when
		// owner is non-null.
		item.owner = this;
		final Activity activity = getActivity();

		// dumps a string resource skeleton for the entity's columns
   		PrintStream out = System.out;
		// Prints an XML comment header with the item's name, then one empty string element per
		// column, named entity name, a dot, then column name. That is the same key form used to
		// resolve section labels below. For an entity named Note with a column title this prints
		// <string name="Note.title"></string>.
		out
				.println("<!-- ========================== " + item.getName() + " ========================== -->");
		for (Column column : SparseArrayIterator.wrap(item.properties)) {
			out
					.println("<string name=\"" + column.entity.getName() + "." + column.columnName
							+ "\"></string>");
		}

		final View root = inflater.inflate(LayoutIds.viewconversation_layout, mainParent, false);
		final ViewGroup contents = (ViewGroup) root
				.findViewById(Ids.list_edit_item_contents);
		final List<Column<CrudItem>> visibleProperties = ItemViewBuilder.getVisibleProperties(item);
		// section holds the current property's section and prevSection the one before it. A new
		// group starts whenever the two differ, including a change to or from no section.
		IntStringPair section = null;
		IntStringPair prevSection = null;
		AppCompatTextView viewGroupHeaderView = null;
		List<View> currentViewGroup = null;
		for (Column<CrudItem> property : visibleProperties) {
			View editor = null;
			if (property.getAttributes() != null && property.getAttributes().section != null) {
				section = property.getAttributes().section;
			} else {
				section = null;
			}
			// ObjectUtils.equals treats two nulls as equal. For sections A, A, none, B this gives
			// a header for A over two rows, one unsectioned row with no header, then a header for
			// B.
			if (!org.apache.commons.lang3.ObjectUtils.equals(section, prevSection)) {
				currentViewGroup = new ArrayList<View>();
				if (section != null) {

					// The header is only added to the layout when the first row of its section
					// actually yields an editor, so a section with no rows shows no header.
					viewGroupHeaderView = (AppCompatTextView) inflater
							.inflate(LayoutIds.primitive_viewgrouplabel,
									mainParent, false);

					viewGroupHeaderView.setText(Column.resolveString(activity.getResources(), activity.getPackageName(),
							property.entity.getName() + "." + section.text));
					// A collapsed section gets the spinner-field background, and its rows are
					// hidden further down when they are added.
					if (section.number == SectionState.COLLAPSED) {
						viewGroupHeaderView
								.setBackgroundResource(DrawableRes.abc_spinner_textfield_background_material);
					} else {
						viewGroupHeaderView.setBackgroundResource(0);
					}
					viewGroupHeaderView.setTag(null);
					// The listener keeps this same list, so the rows added to it later in the loop
					// are the ones it toggles.
					viewGroupHeaderView.setOnClickListener(new ToggleVisibilityListener(currentViewGroup));
				} else {
					viewGroupHeaderView = null;
				}
			} else {
				section = prevSection;
			}
			// Relation fields get a settings-style view from ListItemViews. All other properties
			// get a label row that wraps a FieldEditor.
			if (property instanceof RelationField<?, ?>) {
				editor = ListItemViews.createSettingView(activity, this,
						(RelationField<?, ?>) property, viewMode);
			} else {
				final FieldMeta attr = property.getAttributes();
				boolean multiline = ListItemViews.needsMultiline(property);

				FieldEditor fieldEditor = null;
				// For a read-only property, or when the mode is not editable, a viewer is made
				// only for a non-null value, so a null value yields no row. Without a viewerClass
				// the viewer is a MyTextViewer, or a CrudItemViewer showing meta.parentItem when
				// that is set.
				if (property.getAttributes().readOnly || !viewMode.editable) {
					final FieldMeta meta = property.getAttributes();
					Object value = property.value;
					Class<?> type = property.type;
					if (value != null) {
						Class viewerClass = meta.viewerClass;
						if (viewerClass == null) {
							if (meta.parentItem==null)
							fieldEditor = (MyTextViewer) inflater.inflate(
									LayoutIds.primitive_mytextviewer, null, false);
							else {
								fieldEditor = (CrudItemViewer) inflater.inflate(
										LayoutIds.primitive_cruditemviewer, null, false);
								CrudItemViewer itemViewer = (CrudItemViewer)fieldEditor;
								itemViewer.item = meta.parentItem;
							}
						} else {
							fieldEditor = EntityManager.getInstance().editorFactory.createEditor(
									viewerClass, activity, property);
						}
						fieldEditor.bind(property, type, value);
	 
						fieldEditor.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
						fieldEditor.setId(fieldEditor.hashCode());
					}
				} else {

					// Editable properties always get an editor, chosen by the property type unless
					// the field names its own editorClass.
					final FieldMeta attributes = property.getAttributes();
					Class editorClass = attributes.editorClass;
					if (editorClass == null) {
						fieldEditor = EditorFactory.createEditor(inflater, activity, property.type,
								item, property);
					} else {
						fieldEditor = EntityManager.getInstance().editorFactory.createEditor(
								editorClass, activity, property);
					}
					Object value = property.value;
					Class<?> type = property.type;
					fieldEditor.bind(property, type, value);
					fieldEditor.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
					fieldEditor.setId(fieldEditor.hashCode());
					fieldEditor.setTag(property);
					if (attr.focusOnStart) {
						fieldEditor.requestFocus();
					}
					int labelId = attr.hintResId;
					// The hint is used only when its resource id is non-zero and resolves to a
					// non-empty string; otherwise it is cleared.
					if (labelId != 0 && activity.getString(labelId).length() > 0) {
						fieldEditor.setHint(labelId);
					} else {
						fieldEditor.setHint("");
					}
					// Multiline editors replace the weighted LinearLayout params with plain
					// TableRow params.
					if (multiline) {
						TableRow.LayoutParams lp = new TableRow.LayoutParams(
								TableRow.LayoutParams.MATCH_PARENT,
								TableRow.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 0, 0, 0);
						fieldEditor.setLayoutParams(lp);
					}

				}
				if (fieldEditor != null) {
					// create the view and the label for that field
					boolean listLayout = !(fieldEditor instanceof MyTextEditor);
					LayoutInflater layoutInflater = (LayoutInflater) activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View itemView = ListItemViews.inflateItemLayout(layoutInflater, multiline, listLayout);
					TextView labelTextView = (TextView) itemView
							.findViewById(android.R.id.title);
					labelTextView.setText(property.getLabel(
							activity.getResources(),
							activity.getPackageName()));
					TextView summaryView = (TextView) itemView
							.findViewById(android.R.id.summary);
					String summary = property.getSummary(
							activity.getResources(),
							activity.getPackageName());
						// An empty or missing summary is set to GONE so that it takes no space in
						// the row.
						if (summary != null && summary.length() > 0) {
							summaryView.setText(summary);
							summaryView.setVisibility(View.VISIBLE);
						} else {
							summaryView.setVisibility(View.GONE);
						}
					LinearLayout widgetFrame = (LinearLayout) itemView
							.findViewById(android.R.id.widget_frame);
					widgetFrame.setVisibility(View.VISIBLE);
					widgetFrame.setMinimumWidth(0);
					// The row's widget frame is emptied first, so the editor is its only child.
					widgetFrame.removeAllViews();
					widgetFrame.addView((View) fieldEditor);
					editor = itemView;
				}
			}
			// editor is still null when a read-only property has no value, or when a property
			// produced no view.
			if (editor != null) {
				if (viewGroupHeaderView != null) {
					contents.addView(viewGroupHeaderView);
					viewGroupHeaderView = null;
				}

				// Only rows inside a section join its toggle group and start hidden when it is
				// collapsed; unsectioned rows are always visible.
				if (currentViewGroup != null) {
					if (section!=null) {
					currentViewGroup.add(editor);
					if (section.number == SectionState.COLLAPSED) {
						editor.setVisibility(View.GONE);
					}
					}
				}
				contents.addView(editor);
			}
			prevSection = section;
		}

		// Pinch zoom on the scroll view is wired up only on Honeycomb and later, which is why
		// NewApi lint is suppressed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final ScrollView scroller = (ScrollView) root
					.findViewById(Ids.view_container);
			ScaleGestureDetector detector = new ScaleGestureDetector(activity,
					new ScrollZoomListener(mainParent, scroller));
			scroller.setOnTouchListener(new ScrollTouchListener(detector));
		}

		this.rootView = root;
		
		if (adProvider!=null)
			adProvider.refreshAd(this.rootView, getActivity());
		final View buttonsLayout = rootView
				.findViewById(Ids.list_edit_buttons );
		buttonsLayout.setVisibility(View.VISIBLE);
		Button saveButton = (Button) rootView
				.findViewById(Ids.list_edit_item_save);
		// Save appears only in editable modes, while delete is always shown.
		if (viewMode.editable) {
			saveButton.setVisibility(View.VISIBLE);
			saveButton
					.setOnClickListener(new SaveClickListener(this));
		} else {
			saveButton.setVisibility(View.GONE);
		}
		Button deleteButton = (Button) rootView
				.findViewById(Ids.list_edit_item_delete);
		EntityManager.getInstance().getDescriptor(item);
		deleteButton.setVisibility(View.VISIBLE);
		deleteButton
				.setOnClickListener(new DeleteClickListener(this));
		return rootView;
	}
	/**
	 * Keeps the edited item in the arguments, so a view built again shows the edits, also those of
	 * a new item.
	 */
	@Override
	public final void fieldChanged(Column property) {
		getArguments().putParcelable("ENTITY", item);
	}
}
