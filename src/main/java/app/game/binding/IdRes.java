/*
 * Mirrors the app's R.id view ids for callers outside app.game. Ids are shared across all the
 * app's layouts, so findViewById with one returns null on a layout that does not declare that
 * view. Each field tracks its resource name, so renaming an id in XML breaks compilation here.
 */
package app.game.binding;

import app.game.R;

/**
 * View ids of the app, as R.id.
 */
public final class IdRes {

    public static final int avi = R.id.avi;
    public static final int background = R.id.background;
    public static final int body = R.id.body;
    public static final int bottom = R.id.bottom;
    public static final int cardView = R.id.cardView;
    /**
     * The app's own content id, a different integer from android.R.id.content, which
     * MainApplication uses to find a screen's root frame; do not swap one for the other.
     */
    public static final int content = R.id.content;
    public static final int cta = R.id.cta;
    public static final int imageClose = R.id.imageClose;
    public static final int imgBorringFace = R.id.imgBorringFace;
    public static final int imgJewelry = R.id.imgJewelry;
    public static final int imgLigh = R.id.imgLigh;
    public static final int imgStar1 = R.id.imgStar1;
    public static final int imgStar2 = R.id.imgStar2;
    public static final int imgStar3 = R.id.imgStar3;
    public static final int imgStar4 = R.id.imgStar4;
    public static final int imgStar5 = R.id.imgStar5;
    public static final int imgStar6 = R.id.imgStar6;
    public static final int imgStar7 = R.id.imgStar7;
    public static final int imgTop = R.id.imgTop;
    public static final int layoutLoading = R.id.layoutLoading;
    public static final int ll_connection_lost = R.id.ll_connection_lost;
    public static final int myButtonAction = R.id.myButtonAction;
    /**
     * myButtonClose and myImageButtonClose are separate ids; a view declared with one is not found
     * through the other.
     */
    public static final int myButtonClose = R.id.myButtonClose;
    public static final int myButtonStartGame = R.id.myButtonStartGame;
    public static final int myButtonUpdate = R.id.myButtonUpdate;
    public static final int myCardViewIcon = R.id.myCardViewIcon;
    public static final int myImageButtonClose = R.id.myImageButtonClose;
    public static final int myImageViewAdsHolder = R.id.myImageViewAdsHolder;
    public static final int myImageViewIcon = R.id.myImageViewIcon;
    public static final int myImageViewLogo = R.id.myImageViewLogo;
    public static final int myImageViewNetworkIcon = R.id.myImageViewNetworkIcon;
    public static final int myImageViewTop = R.id.myImageViewTop;
    public static final int myImageViewbg = R.id.myImageViewbg;
    public static final int myLayoutBottom = R.id.myLayoutBottom;
    public static final int myLayoutIcon = R.id.myLayoutIcon;
    public static final int myLayoutIconContainer = R.id.myLayoutIconContainer;
    public static final int myLayoutLoading = R.id.myLayoutLoading;
    public static final int myLayoutRetry = R.id.myLayoutRetry;
    public static final int myLayoutTop = R.id.myLayoutTop;
    public static final int myNativeAdsLayout = R.id.myNativeAdsLayout;
    public static final int myProgressBar = R.id.myProgressBar;
    public static final int myTextViewDes = R.id.myTextViewDes;
    /**
     * myTextViewMessage and myTextViewMsg are distinct ids; check which one the target layout
     * declares before looking it up.
     */
    public static final int myTextViewMessage = R.id.myTextViewMessage;
    public static final int myTextViewMsg = R.id.myTextViewMsg;
    public static final int myTextViewTitle = R.id.myTextViewTitle;
    public static final int myWebview = R.id.myWebview;
    public static final int myWebviewBanner = R.id.myWebviewBanner;
    public static final int mytextViewLoading = R.id.mytextViewLoading;
    public static final int native_ad_icon_image = R.id.native_ad_icon_image;
    public static final int native_ad_main_image = R.id.native_ad_main_image;
    public static final int native_ad_privacy_information_icon_image = R.id.native_ad_privacy_information_icon_image;
    public static final int native_ad_sponsored_label = R.id.native_ad_sponsored_label;
    public static final int native_ad_unit = R.id.native_ad_unit;
    /**
     * Short names such as primary, secondary, body, cta and root are global in the app's id space,
     * so every layout that declares one shares the same integer.
     */
    public static final int primary = R.id.primary;
    public static final int ratingBar = R.id.ratingBar;
    public static final int recycleview = R.id.recycleview;
    public static final int root = R.id.root;
    public static final int secondary = R.id.secondary;
    public static final int shimmer_view_container = R.id.shimmer_view_container;
    public static final int sponsored_image = R.id.sponsored_image;
    public static final int swipe_container = R.id.swipe_container;
    public static final int tv_error_message = R.id.tv_error_message;
    public static final int viewPage = R.id.viewPage;
}
