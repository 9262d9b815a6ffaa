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

/**
 * Dialog with icon, title, message and an adaptive ads layout. Two subclasses bind it from the
 * same id set.
 */
public abstract class CustomDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AdaptiveNativeAdsLayout adsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  protected CustomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RelativeLayout rootLayout, AdaptiveNativeAdsLayout adsLayout,
      TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.adsLayout = adsLayout;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the three-argument form, which supplies the component itself.
   */
  @Deprecated
  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // layout_custom_dialog must inflate to a CustomDialogBinding subclass, or this cast throws
    // ClassCastException.
    return (CustomDialogBinding)ViewDataBinding.inflateInternal(inflater, Layout.layout_custom_dialog, root, attachToRoot, component);
  }
}
