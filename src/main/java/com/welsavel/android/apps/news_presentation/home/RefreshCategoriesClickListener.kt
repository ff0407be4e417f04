/*
 * Initial retry-button action: asks the view model to reload categories, leaving the error layout
 * as it is.
 */
package com.welsavel.android.apps.news_presentation.home

import android.view.View

class RefreshCategoriesClickListener(
    private val fragment: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewModel.loadCategories()
    }
}
