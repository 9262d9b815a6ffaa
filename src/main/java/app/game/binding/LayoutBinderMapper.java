/*
 * Chooses the binding class for a layout's root view from two keys: the layout id, which a static
 * table turns into a local number 1 to 4, and the view's tag. The tag's "layout/" or
 * "layout-land/" prefix selects between the two binding classes a layout may have. getLayoutId
 * works the other way, cutting a tag down to the layout name and returning the matching id.
 * collectDependencies names the baseAdapters mapper from the data binding library as a further
 * mapper.
 */
package app.game.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.databinding.AdCardBottomImpl;
import app.ui.databinding.AdCardTopImpl;
import app.ui.databinding.IconDialogAltImpl;
import app.ui.databinding.IconDialogImpl;
import app.ui.databinding.RefreshListImpl;
import app.ui.databinding.WebViewLayoutImpl;
import app.ui.databinding.WebViewStartLayoutImpl;

import java.util.ArrayList;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for an id that was never put, so a local number above 0 means
     * the layout is one of these four; the capacity 4 equals the entries added below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layout.activity_game_play, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layout.fragment_style_4_1, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layout.layout_custom_dialog, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(Layout.layout_find_more_app, 4);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is compared with String.equals below, so a tag that is not one of the
            // expected strings matches no branch and ends in IllegalArgumentException.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_game_play_0".equals(tag)) {
                        return new WebViewLayoutImpl(bindingComponent, view);
                    }
                    if ("layout-land/activity_game_play_0".equals(tag)) {
                        return new WebViewStartLayoutImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_game_play is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout-land/fragment_style_4_1_0".equals(tag)) {
                        return new AdCardTopImpl(bindingComponent, view);
                    }
                    if ("layout/fragment_style_4_1_0".equals(tag)) {
                        return new AdCardBottomImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_style_4_1 is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout-land/layout_custom_dialog_0".equals(tag)) {
                        return new IconDialogAltImpl(bindingComponent, view);
                    }
                    if ("layout/layout_custom_dialog_0".equals(tag)) {
                        return new IconDialogImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_custom_dialog is invalid. Received: " + tag);
                }
                // Only the plain "layout/" form is accepted for this layout, so a
                // "layout-land/layout_find_more_app_0" tag throws.
                case 4: {
                    if ("layout/layout_find_more_app_0".equals(tag)) {
                        return new RefreshListImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_find_more_app is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * The layout id a root tag names ("layout/activity_game_play_0" and its qualified variants),
     * or 0 for a tag of no layout in the table.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0")) {
            return 0;
        }
        // Takes the text after the first '/' (from index 0 when there is none) up to the trailing
        // "_0": "layout-land/fragment_style_4_1_0" gives "fragment_style_4_1", and
        // "layout_find_more_app_0" also resolves. The start never passes the end, because a '/'
        // can't sit inside the final "_0".
        String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        switch (name) {
            case "activity_game_play": return Layout.activity_game_play;
            case "fragment_style_4_1": return Layout.fragment_style_4_1;
            case "layout_custom_dialog": return Layout.layout_custom_dialog;
            case "layout_find_more_app": return Layout.layout_find_more_app;
            default: return 0;
        }
    }

    /**
     * These layouts bind no variable through a BR id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null without reading a tag when the array is null or empty or the layout is not
        // in the table; otherwise only the first view's tag is checked, and every call that
        // doesn't throw returns null.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }
}
