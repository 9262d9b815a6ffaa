/*
 * Holds the views of a web view screen: loading panel, title, progress bar, start button, logo,
 * native ads area and close image. WebViewLayoutImpl and WebViewStartLayoutImpl both fill it from
 * a nine-slot bindings array but in different slot orders, so each field keeps its meaning while
 * its slot position varies.
 */
package app.ui.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import jp.ixleria.ui.widget.medium.NativeAdsLayout;

public abstract class WebViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Unlike in the dialog bindings, the root is exposed here; both subclasses pass slot 0, the
   * layout root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button startButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final NativeAdsLayout adsLayout;

  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * Both subclasses pass 0 for _localFieldCount because they observe no fields.
   */
  protected WebViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImage, LinearLayout loadingLayout, RelativeLayout rootLayout,
      Button startButton, ImageView logoImage, NativeAdsLayout adsLayout,
      AppCompatSeekBar progressBar, TextView titleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.loadingLayout = loadingLayout;
    this.rootLayout = rootLayout;
    this.startButton = startButton;
    this.logoImage = logoImage;
    this.adsLayout = adsLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.webView = webView;
  }
}
