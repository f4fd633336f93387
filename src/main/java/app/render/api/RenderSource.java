/*
 * Interface that supplies an AppStorage through request() and a RenderRoot through getRoot().
 */
package app.render.api;

import app.config4.AppStorage;

public interface RenderSource
{
    AppStorage request();

    RenderRoot getRoot();
}
