/*
 * Binds the ad card variant that has no top layout. The static table maps nine view ids to slots
 * 1–9, mapBindings fills a ten-slot array with the root at slot 0, and the private constructor
 * casts each slot into an AdCardBinding field. The layout declares no variables or observed
 * fields, so binding only moves the dirty flag from -1 to 0x1 at construction and to 0 when
 * executeBindings() runs, and no view is updated.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.game.binding.IdRes;

public class AdCardBottomImpl extends AdCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot number must match the bindings[] index cast in the private constructor; reordering
    // one without the other puts the wrong view in a field or throws ClassCastException.
    sViewsWithIds.put(IdRes.myImageViewbg, 1);
    sViewsWithIds.put(IdRes.myCardViewIcon, 2);
    sViewsWithIds.put(IdRes.myImageViewIcon, 3);
    sViewsWithIds.put(IdRes.myTextViewTitle, 4);
    sViewsWithIds.put(IdRes.ratingBar, 5);
    sViewsWithIds.put(IdRes.myTextViewDes, 6);
    sViewsWithIds.put(IdRes.myLayoutBottom, 7);
    sViewsWithIds.put(IdRes.myButtonAction, 8);
    sViewsWithIds.put(IdRes.myButtonClose, 9);
  }

  // dirty flag
  private long dirtyFlags = -1;

  public AdCardBottomImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: the root at slot 0 plus the nine mapped slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private AdCardBottomImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // topLayout receives null because this table has no slot for a top layout.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[8],
        (android.widget.ImageButton) bindings[9],
        (androidx.cardview.widget.CardView) bindings[2],
        (com.makeramen.roundedimageview.RoundedImageView) bindings[3],
        (android.widget.ImageView) bindings[1],
        (android.widget.LinearLayout) bindings[7],
        null,
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[4],
        (android.widget.RatingBar) bindings[5],
        (View) bindings[0]);
    // Clears the root's tag before setRootTag(root) stores this binding on the root view.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces the flags with 0x1, then calls requestRebind() outside the lock.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Starts true because the flags are -1 until executeBindings() runs.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a field change never triggers a rebind.
    return false;
  }
}
