package com.welsavel.android.apps.news_presentation.presentation

import androidx.fragment.app.Fragment

/**
 * Пустой фрагмент-заглушка без собственного содержимого
 *
 */
internal class SettingsEmptyFragment : Fragment()
