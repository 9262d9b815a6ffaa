/*
 * Binds one arrangement of the web view layout. Eight view ids map to slots 1–8, mapBindings fills
 * a nine-slot array with the root at slot 0, and the private constructor casts each slot into a
 * WebViewLayoutBinding field. The layout declares no variables or observed fields, so the dirty
 * flag only moves from -1 to 0x1 at construction and to 0 when bindings run.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.game.binding.IdRes;

public class WebViewLayoutImpl extends WebViewLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // This order differs from WebViewStartLayoutImpl (here myNativeAdsLayout is 4 and
    // myButtonStartGame is 7), so entries copied between the two tables also need their casts
    // updated.
    sViewsWithIds.put(IdRes.myWebview, 1);
    sViewsWithIds.put(IdRes.layoutLoading, 2);
    sViewsWithIds.put(IdRes.myTextViewTitle, 3);
    sViewsWithIds.put(IdRes.myNativeAdsLayout, 4);
    sViewsWithIds.put(IdRes.myImageViewLogo, 5);
    sViewsWithIds.put(IdRes.myProgressBar, 6);
    sViewsWithIds.put(IdRes.myButtonStartGame, 7);
    sViewsWithIds.put(IdRes.imageClose, 8);
  }

  // dirty flag
  private long dirtyFlags = -1;

  public WebViewLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array size: the root at slot 0 plus eight mapped slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private WebViewLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each bindings[] index must match the table; for example, startButton reads slot 7 because
    // myButtonStartGame maps to 7.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[8],
        (android.widget.LinearLayout) bindings[2],
        (android.widget.RelativeLayout) bindings[0],
        (android.widget.Button) bindings[7],
        (android.widget.ImageView) bindings[5],
        (jp.ixleria.ui.widget.medium.NativeAdsLayout) bindings[4],
        (androidx.appcompat.widget.AppCompatSeekBar) bindings[6],
        (android.widget.TextView) bindings[3],
        (android.webkit.WebView) bindings[1]);
    // The base constructor has already assigned rootLayout, so its tag can be cleared here before
    // setRootTag(root) attaches this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Overwrites the flags with 0x1 rather than adding a bit, so hasPendingBindings() reports pending work until executeBindings()
   * clears it.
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
    // Reads true right after construction, because invalidateAll() set the flags to 0x1.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Clears the flags under the same lock hasPendingBindings() reads them with. There are no views to update.
   */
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
