package com.welsavel.android.apps.news_presentation.presentation

/**
 * Базовый класс для класса состояния контроллера карточек ленты приложения
 *
 */
sealed class ScreenState
