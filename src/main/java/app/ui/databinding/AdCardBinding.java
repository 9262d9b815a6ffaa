/*
 * Declares the ad card's views as public final fields. A subclass constructor fills each field
 * once by casting entries from a mapped bindings array. AdCardBottomImpl and AdCardTopImpl are the
 * two subclasses here, and they differ in whether a top ConstraintLayout exists, which is why
 * topLayout is the one field marked nullable.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdCardBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * AdCardBottomImpl passes null here and AdCardTopImpl passes the view from its slot 1, so code
   * using this field must check it before use.
   */
  @Nullable
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Both subclasses pass slot 0 of their bindings array, which holds the layout root rather than
   * any view from the id table.
   */
  @NonNull
  public final View rootView;

  protected AdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageButton closeButton, CardView iconCard, RoundedImageView iconImage,
      ImageView backgroundImage, LinearLayout bottomLayout, ConstraintLayout topLayout,
      TextView descText, TextView titleText, RatingBar ratingBar, View rootView) {
    // Both subclasses pass 0 as _localFieldCount because they observe no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.iconCard = iconCard;
    this.iconImage = iconImage;
    this.backgroundImage = backgroundImage;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.descText = descText;
    this.titleText = titleText;
    this.ratingBar = ratingBar;
    this.rootView = rootView;
  }
}
