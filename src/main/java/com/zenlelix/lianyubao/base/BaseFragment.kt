/*
 * Base for the tab fragments. A subclass gets its view only as initView's argument, because the
 * fragment's own view is not set until onCreateView returns, and initData runs before that.
 */
package com.zenlelix.lianyubao.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates getLayoutResId(), hands the view to initView, then calls initData.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // false: the fragment manager attaches the view itself, and the container only supplies
        // layout parameters.
        val view = inflater.inflate(getLayoutResId(), container, false)
        initView(view)
        initData()
        return view
    }

    abstract fun getLayoutResId(): Int

    abstract fun initView(view: View)

    abstract fun initData()
}
