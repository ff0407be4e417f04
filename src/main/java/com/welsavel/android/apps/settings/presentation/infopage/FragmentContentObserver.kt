/*
 * Turns the info page's LiveData values into screen actions, choosing the branch by the kind of
 * fragment that hosts it and casting each value to the type that branch expects. For an
 * InfoPageFragment the value must be an InfoPage: its title goes to a page-view event and its
 * content is loaded into the WebView as a URL. For a BaseVisualBriefFragment the value must be an
 * Event carrying a story state: a loaded story opens in a Chrome custom tab and an error shows a
 * toast. A host of any other type makes the observer do nothing.
 */
package com.welsavel.android.apps.settings.presentation.infopage

import android.widget.Toast
import androidx.lifecycle.Observer

import com.welsavel.android.apps.common_android.presentation.BaseFragment
import com.welsavel.android.apps.common_domain.domain.Event
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_presentation.presentation.BaseVisualBriefFragment
import com.welsavel.android.apps.news_presentation.presentation.OpenStoryInCustomTabsAction
import com.welsavel.android.apps.news_presentation.presentation.story.StoryScreenLoaded
import com.welsavel.android.apps.news_presentation.presentation.story.StoryScreenStateError
import com.welsavel.android.apps.settings.domain.infopage.InfoPage

internal class FragmentContentObserver(private val host: BaseFragment) : Observer<Any> {

    override fun onChanged(obj: Any) {
        when (host) {
            is InfoPageFragment -> (obj as InfoPage).let {
                host.firePageViewEvent(InfoEvent.TYPE_PAGE_VIEW_INFO, null, it.title)
                // The safe call skips loading when the binding is null, so a value delivered while
                // the fragment has no view loads nothing.
                host.binding?.webView?.loadUrl(it.content)
            }
            is BaseVisualBriefFragment<*> -> (obj as Event<*>).getContentIfNotHandled()?.let {
                if (it is StoryScreenLoaded) {
                    with(host) {
                        firePageViewEvent(InfoEvent.TYPE_PAGE_VIEW_LINK, it.data.categoryId, it.data.title)
                        chromeCustomTabsHandler.openChromeCustomTab(
                            requireContext(),
                            it.data.articleUrl,
                            R.anim.none,
                            OpenStoryInCustomTabsAction(this, it)
                        )
                    }
                } else if (it is StoryScreenStateError) {
                    // The same localized message is used as the analytics page title and as the
                    // toast text.
                    val error = host.getString(R.string.error_loading_article)
                    host.firePageViewEvent(InfoEvent.TYPE_PAGE_VIEW_LINK, null, error)
                    Toast.makeText(host.context, error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
