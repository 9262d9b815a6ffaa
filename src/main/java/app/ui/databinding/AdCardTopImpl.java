/*
 * Binds the ad card variant that has a top ConstraintLayout. The static table maps ten view ids to
 * slots 1–10, mapBindings fills an eleven-slot array with the root at slot 0, and the private
 * constructor casts each slot into an AdCardBinding field, including topLayout. The layout
 * declares no variables or observed fields, so the dirty flag only moves from -1 to 0x1 at
 * construction and to 0 when executeBindings() runs.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.game.binding.IdRes;

public class AdCardTopImpl extends AdCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // myLayoutTop takes slot 1, so every other view sits one slot later than in AdCardBottomImpl,
    // for example myButtonAction at 9 instead of 8.
    sViewsWithIds.put(IdRes.myLayoutTop, 1);
    sViewsWithIds.put(IdRes.myImageViewbg, 2);
    sViewsWithIds.put(IdRes.myCardViewIcon, 3);
    sViewsWithIds.put(IdRes.myImageViewIcon, 4);
    sViewsWithIds.put(IdRes.myTextViewTitle, 5);
    sViewsWithIds.put(IdRes.ratingBar, 6);
    sViewsWithIds.put(IdRes.myTextViewDes, 7);
    sViewsWithIds.put(IdRes.myLayoutBottom, 8);
    sViewsWithIds.put(IdRes.myButtonAction, 9);
    sViewsWithIds.put(IdRes.myButtonClose, 10);
  }

  // dirty flag
  private long dirtyFlags = -1;

  public AdCardTopImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size: the root at slot 0 plus ten mapped slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AdCardTopImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each bindings[] index must agree with the table above; for example, closeButton reads slot
    // 10 because myButtonClose maps to 10.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[9],
        (android.widget.ImageButton) bindings[10],
        (androidx.cardview.widget.CardView) bindings[3],
        (com.makeramen.roundedimageview.RoundedImageView) bindings[4],
        (android.widget.ImageView) bindings[2],
        (android.widget.LinearLayout) bindings[8],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[5],
        (android.widget.RatingBar) bindings[6],
        (View) bindings[0]);
    this.rootView.setTag(null);
    // setRootTag(root) runs after the root's tag is cleared, so the root ends up carrying this
    // binding.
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
