/*
 * A data-binding mapper that adds no bindings of its own and passes lookups on to two dependency
 * mappers, the base-adapters mapper and LayoutBinderMapper. Its own methods return null or 0,
 * because its tag table lists no layout.
 */
package org.obrobex.tooltrim;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.game.binding.LayoutBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class AppBinderMapper extends DataBinderMapper {
    /**
     * This table is empty and the shown code never adds to it, so get returns 0 for every layout
     * id.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new DataBinderMapperImpl());
        result.add(new LayoutBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A view needs a tag only if the table maps its layout above zero, and the empty table
        // maps none, so this returns null.
        if (tagRequiredIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0 || tagRequiredIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * No layout of this module has a binding, so no tag names one.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
