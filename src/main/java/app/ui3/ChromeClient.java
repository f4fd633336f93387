/*
 * A WebChromeClient for a WebViewHolder. It cancels every JavaScript prompt and runs a task on the
 * UI thread when a prompt carries an SDK result marker. It also drives the holder's progress bar
 * and copies page titles into the container's title bar.
 */
package app.ui3;

import app.lock.listeners.TaskRunner;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ChromeClient extends WebChromeClient {
    public final WebViewHolder holder;

    public ChromeClient(final WebViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult result) {
        final WebContainer container;
        // Locks on the container, so prompt and title handling run one at a time with any other
        // code synchronized on that container.
        synchronized(container = (WebContainer) this.holder.container) {
            // Only a message that starts with "<head>" and contains "sdk_result_code:" posts
            // TaskRunner mode 6 to the activity's UI thread.
            if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                Runnable runner = new TaskRunner(container, 6);
                container.activity.runOnUiThread(runner);
            }
            // Each prompt is cancelled and true is returned, which tells the WebView the prompt
            // was handled, so it shows no prompt dialog.
            result.cancel();
        }
        return true;
    }

    @Override
    public final void onProgressChanged(final WebView view, final int newProgress) {
        // When the flag is off, the bar is set to GONE and takes no layout space.
        if (holder.flags.shown) {
            // A progress of 95 hides the bar but keeps its space; a progress of 50 makes it
            // visible again and shows 50.
            if (newProgress > 90) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            if (holder.progressBar.getVisibility() == View.INVISIBLE) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
            holder.progressBar.setProgress(newProgress);
            return;
        }
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedTitle(final WebView view, final String title) {
        final WebContainer container;
        synchronized (container = (WebContainer) holder.container) {
            // Skips titles that start with "http" and titles the current URL ends with, so a page
            // whose title is its own file name leaves the title bar unchanged.
            if (!title.startsWith("http") && !holder.getUrl().endsWith(title)) {
                container.titleBar.getTitle().setText(title);
            }
        }
    }
}
