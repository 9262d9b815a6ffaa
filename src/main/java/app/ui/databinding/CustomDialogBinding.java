/*
 * Holds the views of the custom dialog layout and inflates that layout. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with the layout_custom_dialog id, which returns the binding
 * for that layout. IconDialogImpl and IconDialogAltImpl fill the fields from slots 1–5 of their
 * bindings arrays and keep the root view in their own private field.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.game.binding.Layout;
import jp.ixleria.ui.widget.medium.AdaptiveNativeAdsLayout;

public abstract class CustomDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  /**
   * The subclasses fill this from slot 1 (myLayoutIcon), not from the layout root.
   */
  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final AdaptiveNativeAdsLayout adsLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  protected CustomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RelativeLayout iconLayout, AdaptiveNativeAdsLayout adsLayout,
      TextView messageText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.iconLayout = iconLayout;
    this.adsLayout = adsLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  /**
   * As with LayoutInflater, attachToRoot has no effect when root is null.
   */
  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null; it is handed unchanged to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // layout_custom_dialog must inflate to a CustomDialogBinding subclass, or the return throws
    // ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, Layout.layout_custom_dialog, root, attachToRoot, component);
  }
}
