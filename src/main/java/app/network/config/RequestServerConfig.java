package app.network.config;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.CacheMode;

/**
 * The app's API server. The host comes from the setting "api_host" (a JVM system property, else
 * the environment variable API_HOST), so runs and tests can point it at a local server; without
 * it the given host is used.
 */
public final class RequestServerConfig implements IRequestServer {

  public static final String DEFAULT_HOST = "https://www.server.example:443";

  @Override
  public String getHost() {
    String host = System.getProperty("api_host");
    if (host == null || host.isEmpty()) {
      host = System.getenv("API_HOST");
    }
    return host == null || host.isEmpty() ? DEFAULT_HOST : host;
  }

  @Override
  public CacheMode getCacheMode() {
    // Network first; the cache is used only when the request fails.
    return CacheMode.USE_CACHE_AFTER_FAILURE;
  }

}
