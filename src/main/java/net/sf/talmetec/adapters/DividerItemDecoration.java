package net.sf.talmetec.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * divider between items
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
  //----------------------------------------------------------------------------
  // constructor
  //----------------------------------------------------------------------------
  /**
   * Creates a divider {@link RecyclerView.ItemDecoration} that can be used
   * with a {@link LinearLayoutManager}.
   *
   * @param context Current context, it will be used to access resources.
   */
  public DividerItemDecoration(Context context) {
    // Reads the theme's android.R.attr.listDivider. If the theme has none, divider stays null and
    // this decoration reserves no space and draws nothing of its own.
    final TypedArray attributes = context.obtainStyledAttributes(
        null, new int[]{android.R.attr.listDivider});
    divider = attributes.getDrawable(0);
    // divider keeps the Drawable after recycling, but the TypedArray itself must not be touched
    // again.
    attributes.recycle();
  }

  //----------------------------------------------------------------------------
  // getItemOffsets
  //----------------------------------------------------------------------------
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    if (divider == null) {
      return;
    }
    // Space is reserved only when the child's adapter position is positive; a view without a holder
    // counts as -1 and gets none. The gap is the divider's intrinsic height above the item in
    // vertical lists, or its width to the left in horizontal ones.
    if (parent.getChildAdapterPosition(view) > 0) {
      if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
        outRect.top = divider.getIntrinsicHeight();
      } else {
        outRect.left = divider.getIntrinsicWidth();
      }
    }
  }

  //----------------------------------------------------------------------------
  // onDraw
  //----------------------------------------------------------------------------
  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (divider == null) {
      super.onDraw(c, parent, state);
      return;
    }
    final int orientation = getOrientation(parent);
    int left, top, right, bottom, size;
    if (orientation == LinearLayoutManager.VERTICAL) {
      size = divider.getIntrinsicHeight();
      left = parent.getPaddingLeft();
      // The divider spans the list inside its padding; only top and bottom change for each child.
      right = parent.getWidth() - parent.getPaddingRight();
      top = 0;
      bottom = 0;
    } else {
      size = divider.getIntrinsicWidth();
      top = parent.getPaddingTop();
      bottom = parent.getHeight() - parent.getPaddingBottom();
      left = 0;
      right = 0;
    }
    final int childCount = parent.getChildCount();
    // With skipFirst false the loop starts at 1, so the first attached child gets no divider
    // before it, unless its adapter position is above 0 and getItemOffsets reserved a gap for it.
    final boolean firstHasGap =
        childCount > 0 && parent.getChildAdapterPosition(parent.getChildAt(0)) > 0;
    for (int i = skipFirst || firstHasGap? 0 : 1; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      if (orientation == LinearLayoutManager.VERTICAL) {
        // Each divider fills the gap reserved above the child, ending at the outer edge of its top
        // margin. Example: top 100, topMargin 4 and intrinsic height 2 give bounds from 94 to 96.
        bottom = child.getTop() - params.topMargin;
        top = bottom - size;
      } else {
        right = child.getLeft() - params.leftMargin;
        left = right - size;
      }
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
    // With drawLast set, one more divider is drawn just past the last child's bottom or right
    // margin.
    if (drawLast && childCount > 0) {
      final View child = parent.getChildAt(childCount - 1);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      if (orientation == LinearLayoutManager.VERTICAL) {
        top = child.getBottom() + params.bottomMargin;
        bottom = top + size;
      } else {
        left = child.getRight() + params.rightMargin;
        right = left + size;
      }

      divider.setBounds(left, top, right, bottom);

      divider.draw(c);
    }
  }

  //----------------------------------------------------------------------------
  // getOrientation
  //----------------------------------------------------------------------------
  private static int getOrientation(RecyclerView parent) {
    // Any other layout manager throws IllegalStateException on the first offset or draw pass.
    if (parent.getLayoutManager() instanceof LinearLayoutManager) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
      return layoutManager.getOrientation();
    } else {
      throw new IllegalStateException("DividerItemDecoration can only be used with a " +
        "LinearLayoutManager.");
    }
  }

  //----------------------------------------------------------------------------
  // data
  //----------------------------------------------------------------------------
  private boolean skipFirst = false;
  /**
   * Both flags start false, and nothing here changes them.
   */
  private boolean drawLast = false;
  private Drawable divider;
}
