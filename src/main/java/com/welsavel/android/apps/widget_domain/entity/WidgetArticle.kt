/*
 * Extends WidgetContent with an article id, a provider logo URL, a publication date and a provider
 * name, and passes the shared fields to the base constructor. equals and hashCode first defer to
 * the base class and then fold in the four extra fields. Two articles are therefore equal only
 * when all base fields and these four match, with null equal only to null.
 */
package com.welsavel.android.apps.widget_domain.entity

class WidgetArticle(val id: String?,
                    title: String?,
                    imageUrl: String,
                    val providerLogoUrl: String?,
                    val publishedDate: String?,
                    url: String?,
                    val providerName: String?,
                    type: String,
                    position: Int) : WidgetContent(type,
    imageUrl, position, url, title) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WidgetArticle) return false
        if (!super.equals(o)) return false
        if (id != o.id) return false
        // Spelled out in null-aware form, this gives the same result as comparing providerLogoUrl
        // with != directly.
        if (if (providerLogoUrl != null) providerLogoUrl != o.providerLogoUrl else o.providerLogoUrl != null) return false
        if (if (publishedDate != null) publishedDate != o.publishedDate else o.publishedDate != null) return false
        return if (providerName != null) providerName == o.providerName else o.providerName == null
    }

    override fun hashCode(): Int {
        // Starting from the base hash keeps this hash consistent with equals, which also requires
        // super.equals to pass.
        var result = super.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (providerLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (publishedDate?.hashCode() ?: 0)
        result = 31 * result + (providerName?.hashCode() ?: 0)
        return result
    }
}
