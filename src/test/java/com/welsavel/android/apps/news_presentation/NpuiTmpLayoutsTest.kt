package com.welsavel.android.apps.news_presentation

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welsavel.android.apps.common_android.databinding.LocalTabUnavailableErrorBinding
import com.welsavel.android.apps.common_android.databinding.NetworkConnectivityErrorBinding
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_presentation.databinding.*
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.VisualBriefProgressView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NpuiTmpLayoutsTest {
    @Test
    fun inflateAll() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inf = LayoutInflater.from(ctx)
        val parent = FrameLayout(ctx)
        NetworkConnectivityErrorBinding.bind(inf.inflate(R.layout.network_connectivity_error, parent, false))
        LocalTabUnavailableErrorBinding.bind(inf.inflate(R.layout.local_tab_unavailable_error, parent, false))
        FragmentHomeBinding.bind(inf.inflate(R.layout.fragment_home, parent, false))
        FragmentStoryBinding.bind(inf.inflate(R.layout.fragment_story, parent, false))
        val c = FragmentVisualBriefContainerBinding.inflate(inf, parent, false)
        println("blur overlay " + c.blurIv.overlayColor)
        FragmentVisualBriefStoryBinding.bind(inf.inflate(R.layout.fragment_visual_brief_story, parent, false))
        ItemMultiSponsoredContainerBinding.bind(inf.inflate(R.layout.item_multi_sponsored_container, parent, false))
        ItemSponsoredArticleBinding.bind(inf.inflate(R.layout.item_sponsored_article, parent, false))
        ItemSponsoredContainerBinding.bind(inf.inflate(R.layout.item_sponsored_container, parent, false))
        StoryLoadingFailureDialogBinding.inflate(inf, parent, false)
        inf.inflate(R.layout.sheet, null, false).findViewById<android.view.View>(R.id.sheet)!!
        com.welsavel.android.apps.news_presentation.home.CustomTabView(ctx)
        val pv = VisualBriefProgressView(ctx, null)
        pv.start(3)
        pv.setActivePosition(1, "Next title", null)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        println("title: " + pv.title.text + " items " + pv.items.size)
        android.view.animation.AnimationUtils.loadAnimation(ctx, R.anim.slide_in)
    }
}
