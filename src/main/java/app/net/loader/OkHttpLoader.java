/*
 * Adapts an OkHttpClient into a model loader: canHandle accepts every model, and load pairs the
 * model with an OkHttpFetcher that uses this loader's client.
 */
package app.net.loader;

import app.modelload.ModelLoadData;
import app.modelload.ModelLoader;
import app.modelload.UrlModel;
import app.options.LoadOptions;

import okhttp3.OkHttpClient;

public final class OkHttpLoader implements ModelLoader {

    public final OkHttpClient client;

    public OkHttpLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final boolean canHandle(Object model) {
        return true;
    }

    @Override
    public final ModelLoadData load(Object model, int width, int height, LoadOptions options) {
        // Callers must pass a UrlModel, because canHandle rejects nothing and any other type fails
        // this cast.
        UrlModel urlModel = (UrlModel) model;
        return new ModelLoadData(urlModel, new OkHttpFetcher(this.client, urlModel));
    }
}
