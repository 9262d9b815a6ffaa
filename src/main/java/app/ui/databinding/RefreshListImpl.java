package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.game.binding.IdRes;
import jp.ixleria.ui.widget.theme.ThemeBindings;

public class RefreshListImpl extends RefreshListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Only indices 2 and 3 come from ids. Index 1, the loading widget, is not in this map and is
    // found by its tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.swipe_container, 2);
    sViewsWithIds.put(IdRes.recycleview, 3);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  // dirty flag: 0x1L = loading changed, 0x2L = full rebind
  private long dirtyFlags = -1;

  public RefreshListImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: root 0, loading widget 1, refresh layout 2, list 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RefreshListImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (jp.ixleria.ui.widget.LoadingWidget) bindings[1],
        (androidx.recyclerview.widget.RecyclerView) bindings[3],
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The loading widget is updated in executeBindings(), so its tag is cleared too.
    this.loadingWidget.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full rebind. executeBindings() still applies the theme because its 0x3 mask covers both
      // bits.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so an invalidateAll during the update leaves flags
    // for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean loadingMoreAdsThemeBinding = false;
    Boolean loading = this.loading;

    // The 0x3 mask matches 0x1, 0x2 and the initial -1.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null loading becomes false.
        loadingMoreAdsThemeBinding = ViewDataBinding.safeUnbox(loading);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Runs on the first pass as well, so the widget gets a theme before loading is ever set.
        ThemeBindings.setMoreAdsTheme(this.loadingWidget, loadingMoreAdsThemeBinding);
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
