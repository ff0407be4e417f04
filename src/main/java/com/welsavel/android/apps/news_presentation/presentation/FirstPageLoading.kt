package com.welsavel.android.apps.news_presentation.presentation

/**
 * Класс состояния "ожидается загрузка данных из сети"
 *
 */
object FirstPageLoading : ScreenState()
