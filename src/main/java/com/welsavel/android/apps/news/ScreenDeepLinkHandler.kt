/*
 * Holds an ActivityNavigator as a public property and declares no behavior.
 */
package com.welsavel.android.apps.news

class ScreenDeepLinkHandler(val navigator: ActivityNavigator) {
}
