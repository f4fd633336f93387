package com.hjq.http;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import java.nio.ByteBuffer;

import app.lock.effect.ClockRenderer;
import com.selvivex.belteza.dialog.EffectDialog2;
import wallpaper.video.VideoDecoderRenderer;

/**
 * The app's own runnable, filed under EasyHttp's package name (it is not part of EasyHttp).
 * kind picks the task: 6 runs the video decode loop of a VideoDecoderRenderer on its
 * executor thread, 7 reloads a ClockRenderer's picture texture on the GL thread after a crop,
 * and 8 (any other kind) dismisses a loading dialog on the UI thread.
 */
public final class RendererTask implements Runnable {
    /** How long one dequeue waits for a codec buffer, in microseconds. */
    private static final long TIMEOUT_US = 10000L;
    /** A frame due further ahead than this (in ms) restarts the pacing instead of waiting. */
    private static final long MAX_WAIT_MS = 1000L;

    public final int kind;
    public final Object target;

    public RendererTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 6:
                // Decodes until the renderer stops, pauses or gets another decoder.
                decodeLoop((VideoDecoderRenderer) obj);
                return;
            case 7:
                // The cropped picture was written to LockClockBean.cropPath; bind it again.
                ((ClockRenderer) obj).loadLockTexture();
                return;
            default:
                // The loading dialog; dismiss() ignores a dialog that is no longer showing.
                ((EffectDialog2) obj).dismiss();
                return;
        }
    }

    /**
     * Feeds the extractor's samples into the decoder and releases each decoded frame to the
     * renderer's Surface at its presentation time; the SurfaceTexture's frame listener then asks
     * for a redraw. At the end of the stream the extractor seeks back to the start and the codec
     * is flushed, so the video loops. The loop ends when running is cleared (pause, stop), when
     * the thread is interrupted (stopDecoding's shutdownNow), or when the renderer holds another
     * decoder (setVideoPath). The codec is left configured, so resumeIfReady can go on with it;
     * stopDecoding stops and releases it.
     */
    private static void decodeLoop(VideoDecoderRenderer renderer) {
        MediaCodec codec = renderer.decoder;
        MediaExtractor extractor = renderer.extractor;
        if (codec == null || extractor == null) {
            renderer.running = false;
            return;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        // Wall-clock nanos matching presentation time 0 of the current pass; -1 until the first
        // frame of a pass (and after each loop or resume) sets it.
        long startNanos = -1L;
        try {
            while (renderer.running && renderer.decoder == codec && !Thread.currentThread().isInterrupted()) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(inIndex);
                        int size = buffer == null ? -1 : extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex < 0) {
                    // Try again later, or the output format/buffers changed: nothing to show.
                    continue;
                }
                boolean endOfStream = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                boolean render = info.size > 0;
                if (render) {
                    long ptsNanos = info.presentationTimeUs * 1000L;
                    long now = System.nanoTime();
                    if (startNanos < 0L) {
                        startNanos = now - ptsNanos;
                    }
                    long waitMs = (startNanos + ptsNanos - now) / 1000000L;
                    if (waitMs > MAX_WAIT_MS) {
                        // A jump in the timestamps: show the frame now and pace from it.
                        startNanos = now - ptsNanos;
                    } else if (waitMs > 0L) {
                        Thread.sleep(waitMs);
                    }
                }
                // Rendering to the Surface hands the frame to the SurfaceTexture.
                codec.releaseOutputBuffer(outIndex, render);
                if (render) {
                    renderer.lastFrameTime = info.presentationTimeUs;
                }
                if (endOfStream) {
                    // Loop: back to the first sync frame and a clean codec.
                    extractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    codec.flush();
                    inputDone = false;
                    startNanos = -1L;
                }
            }
        } catch (InterruptedException e) {
            // stopDecoding interrupts the wait; keep the flag for the executor.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            // The codec was stopped under the loop or failed; resumeIfReady may start it again.
            if (renderer.decoder == codec) {
                renderer.running = false;
            }
        }
    }
}
