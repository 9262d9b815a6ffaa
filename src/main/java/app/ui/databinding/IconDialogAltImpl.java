package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.game.binding.IdRes;

/**
 * Same id map and casts as IconDialogImpl. The root at index 0 is kept privately because the base
 * iconLayout is index 1.
 */
public class IconDialogAltImpl extends CustomDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Indices 1 to 5 must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.myLayoutIcon, 1);
    sViewsWithIds.put(IdRes.myImageViewIcon, 2);
    sViewsWithIds.put(IdRes.myTextViewTitle, 3);
    sViewsWithIds.put(IdRes.myTextViewMessage, 4);
    sViewsWithIds.put(IdRes.myNativeAdsLayout, 5);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  // dirty flag
  private long dirtyFlags = -1;

  public IconDialogAltImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root at 0 plus five ids at 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private IconDialogAltImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
        (android.widget.RelativeLayout) bindings[1],
        (jp.ixleria.ui.widget.medium.AdaptiveNativeAdsLayout) bindings[5],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[3]);
    // The root is held here because the base iconLayout takes bindings[1].
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag once mapping is done.
    this.rootLayout.setTag(null);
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
      // True until the first executeBindings(), since the flags start at -1.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // No bound variables, so this only resets the flags.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
