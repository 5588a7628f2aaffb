package com.velnorio.crowvpn;

import android.util.SparseIntArray;

import androidx.databinding.a_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {

    static {
        new SparseIntArray(0);
    }

    /**
     * Lists the binder mappers this module depends on.
     */
    @Override
    public final List<a_2> a() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<a_2> result = new ArrayList<a_2>(1);
        // Binding lookups for the library's base adapters are delegated to its own mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
