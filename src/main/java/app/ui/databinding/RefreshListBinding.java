/*
 * Declares the loading widget, list and swipe-refresh container of a refreshable list layout, plus
 * a bindable loading value that RefreshListImpl reads in executeBindings().
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.ixleria.ui.widget.LoadingWidget;

public abstract class RefreshListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingWidget loadingWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * May be null; RefreshListImpl unboxes it with safeUnbox, so null counts as false.
   */
  @Bindable
  protected Boolean loading;

  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingWidget loadingWidget, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingWidget = loadingWidget;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
