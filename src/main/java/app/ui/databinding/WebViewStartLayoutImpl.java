/*
 * Binds a second arrangement of the web view layout. The same eight ids map to slots 1–8 in a
 * different order, mapBindings fills a nine-slot array with the root at slot 0, and the private
 * constructor casts each slot into a WebViewLayoutBinding field. No variables or observed fields
 * exist, so the dirty flag only moves from -1 to 0x1 at construction and to 0 when bindings run.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.game.binding.IdRes;

public class WebViewStartLayoutImpl extends WebViewLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.myWebview, 1);
    sViewsWithIds.put(IdRes.layoutLoading, 2);
    sViewsWithIds.put(IdRes.myTextViewTitle, 3);
    // Here myProgressBar is 4, myButtonStartGame 5, myNativeAdsLayout 6 and myImageViewLogo 7,
    // unlike WebViewLayoutImpl.
    sViewsWithIds.put(IdRes.myProgressBar, 4);
    sViewsWithIds.put(IdRes.myButtonStartGame, 5);
    sViewsWithIds.put(IdRes.myNativeAdsLayout, 6);
    sViewsWithIds.put(IdRes.myImageViewLogo, 7);
    sViewsWithIds.put(IdRes.imageClose, 8);
  }

  // dirty flag
  private long dirtyFlags = -1;

  public WebViewStartLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array size: the root at slot 0 plus eight mapped slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private WebViewStartLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each bindings[] index must match the table; for example, progressBar reads slot 4 because
    // myProgressBar maps to 4.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[8],
        (android.widget.LinearLayout) bindings[2],
        (android.widget.RelativeLayout) bindings[0],
        (android.widget.Button) bindings[5],
        (android.widget.ImageView) bindings[7],
        (jp.ixleria.ui.widget.medium.NativeAdsLayout) bindings[6],
        (androidx.appcompat.widget.AppCompatSeekBar) bindings[4],
        (android.widget.TextView) bindings[3],
        (android.webkit.WebView) bindings[1]);
    // The base constructor has already assigned rootLayout, so its tag is cleared before
    // setRootTag(root) attaches this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flags to 0x1 under the lock, then calls requestRebind() outside it.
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
    // No view depends on data, so clearing the flag is the whole binding pass.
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
    return false;
  }
}
