/*
 * Supplies fixed widget content that needs no storage or network: one placeholder creative and a
 * list of eight apps. Each app has an id, a package id, a click-through URL, a display name, an
 * image path built by getAssetPath from an asset file name, a position and a type.
 */
package com.welsavel.android.apps.widget_domain

import com.welsavel.android.apps.common_domain.getAssetPath
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_domain.entity.WidgetCreative

/**
 * A single creative at position 0 whose three trailing string fields are all left empty.
 */
val hardcodedContentList = listOf(WidgetCreative("creative", 0, "", "", ""))
/**
 * Each app's id equals its position, running 0 through 7, so list order and position agree. The
 * first six use type "static" and the last two use "sti". All URLs share the same siteId and
 * differ by campaignId, and some carry extra query flags.
 */
val hardcodedApps = listOf(
    LocalWidgetApp(0, "com.inceptionxr.bookful.app.android",
        "https://ads.example/v2/delivers/clickAd.jsp?siteId=12733&campaignId=36195",
        "Bookful", getAssetPath("bookful.webp"), 0, "static"),
    LocalWidgetApp(1, "com.att.mobilesecurity",
        "https://ads.example/v2/delivers/clickAd.jsp?siteId=12733&campaignId=36198",
        "Active Armor", getAssetPath("mobile_security.webp"), 1, "static"),
    LocalWidgetApp(2, "com.att.personalcloud",
        "https://ads.example/v2/delivers/clickAd.jsp?siteId=12733&campaignId=36196",
        "AT&T Cloud", getAssetPath("personal_cloud.webp"), 2, "static"),
    LocalWidgetApp(3, "com.att.myWireless",
        "https://ads.example/v2/delivers/clickAd.jsp?siteId=12733&campaignId=36197&updateApp=true",
        "myAT&T", getAssetPath("my_att.webp"), 3, "static"),

    LocalWidgetApp(4, "com.nvidia.geforcenow",
        "https://ads.example/v2/delivers/clickAd.jsp?siteId=12733&campaignId=37654&tsti=false&triggerSource=delivers",
        "GeForce NOW", getAssetPath("geforcenow.webp"), 4, "static"),

    LocalWidgetApp(5, "com.google.stadia.android",
        "https://ads.example/v2/delivers/clickAd.jsp?siteId=12733&campaignId=36624&tsti=false&triggerSource=delivers",
        "Stadia", getAssetPath("stadia.webp"), 5, "static"),

    LocalWidgetApp(6, "com.pinterest",
        "https://ads.example/v2/delivers/clickAd.jsp?siteId=12733&campaignId=30673",
        "Pinterest", getAssetPath("pintrest.webp"), 6, "sti"),

    LocalWidgetApp(7, "com.ebay.mobile",
        "https://ads.example/v2/delivers/clickAd.jsp?siteId=12733&campaignId=30671",
        "Ebay", getAssetPath("ebay.webp"), 7, "sti"),
)
