/*
 * Dagger factory with no dependencies. Each get returns a new ArticlePayloadHandler, and
 * InstanceHolder keeps the one shared factory.
 */
package com.welsavel.android.apps.common_android;

import dagger.internal.Factory;

public final class ArticlePayloadHandler_Factory implements Factory {
    public static final class InstanceHolder {
        public static final ArticlePayloadHandler_Factory INSTANCE = new ArticlePayloadHandler_Factory();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new ArticlePayloadHandler();
    }
}
