/*
 * Supplies the single shared AudioResource held by SharedAudioHolder on each call.
 */
package app.holder;

import java.util.concurrent.Callable;

public final class AudioProvider implements Callable<shared.SharedResource> {

    @Override
    public final shared.SharedResource call() {

        return SharedAudioHolder.instance;
    }
}
