/*
 * Base for a MediaCodec encoder that runs its own worker thread and passes encoded samples to a
 * shared MuxerWrapper. The constructor registers the encoder with the muxer, starts the thread and
 * blocks until run() signals that it is alive; startEncoding then marks it running, and
 * requestStop asks the loop to finish. The worker drains codec output while frames are pending. On
 * stop it sends end of stream, drains the rest, releases the surface, render handler and codec,
 * tells the listener and stops the muxer. The flags and frame counter change under lock, which
 * threads also wait on.
 */
package app.teltalio.render.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import app.glide.CrashReporter;
import com.didiglobal.booster.instrument.ShadowThread;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import miui.common.log.LogRecorder;

public abstract class MediaEncoder implements Runnable {
    public MediaCodec.BufferInfo bufferInfo;
    public MediaCodec codec;
    /**
     * Set once end of input has been signalled; after that, drainEncoder keeps polling instead of
     * giving up on empty polls.
     */
    public boolean endOfStream;
    /**
     * True once the codec's output format has been added as a muxer track; a second format change
     * is an error.
     */
    public boolean formatReceived;
    public final MediaEncoderListener listener;
    public final Object lock = new Object();
    public final WeakReference<MuxerWrapper> muxerRef;
    /**
     * Frames waiting to be drained; the worker takes one per loop pass.
     */
    public int pendingFrames;
    /**
     * Set by startEncoding and cleared when the end-of-stream buffer arrives or the worker ends;
     * drainEncoder only polls while it is true.
     */
    public volatile boolean running;
    public volatile boolean stopped;
    /**
     * Muxer track index; the values 0 and 1 select the video and audio timestamp bases in
     * drainEncoder.
     */
    public int trackIndex;

    /**
     * Implemented by subclasses; this class never calls it.
     */
    public abstract void prepare() throws IOException;

    public interface MediaEncoderListener {
        void onEncodingFinished(MediaEncoder mediaEncoder);

        void onEncodingCancelled(MediaEncoder mediaEncoder);
    }

    /**
     * The listener is checked before the muxer, so when both are null the listener message is
     * thrown. Registering sets the muxer's expected track count to one, so the muxer starts as
     * soon as this encoder's format arrives; a second encoder on the same muxer is rejected.
     */
    public MediaEncoder(MuxerWrapper muxer, MediaEncoderListener listener2) {
        if (listener2 != null) {
            if (muxer != null) {
                this.muxerRef = new WeakReference<>(muxer);
                AppMethodBeat.i(23459);
                if (muxer.videoEncoder != null) {
                    AppMethodBeat.o(23459);
                    throw new IllegalArgumentException("Video encoder already added.");
                }
                muxer.videoEncoder = this;
                muxer.expectedTracks = 1;
                AppMethodBeat.o(23459);
                this.listener = listener2;
                // The lock is held while the thread starts, so run() cannot reach its notify until
                // this wait releases the lock. The constructor therefore returns only after the
                // worker has reached its loop.
                synchronized (this.lock) {
                    this.bufferInfo = new MediaCodec.BufferInfo();
                    Thread threadObject = new ShadowThread(this, getClass().getSimpleName(),
                            "\u200bcom.alnevia.video.upload.effects.teltalio.processor.MediaEncoder");
                    threadObject.setName(ShadowThread.makeThreadName(threadObject.getName(),
                            "\u200bcom.alnevia.video.upload.effects.teltalio.processor.MediaEncoder"));
                    threadObject.start();
                    try {
                        this.lock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            }
            throw new NullPointerException("MediaMuxerWrapper is null");
        }
        throw new NullPointerException("MediaEncoderListener is null");
    }

    /**
     * Clearing stopped lets the loop continue, and notifyAll wakes a worker idling in wait.
     */
    public void startEncoding() {
        synchronized (this.lock) {
            this.running = true;
            this.stopped = false;
            this.lock.notifyAll();
        }
    }

    /**
     * Ignored until encoding has started, and repeated calls notify only once.
     */
    public void requestStop() {
        synchronized (this.lock) {
            if (this.running) {
                if (!this.stopped) {
                    this.stopped = true;
                    this.lock.notifyAll();
                }
            }
        }
    }

    @Override
    public void run() {
        int localRequestStop;
        int localRequestDraw;
        synchronized (this.lock) {
            // Resets the state, then wakes the constructor waiting on lock.
            this.stopped = false;
            this.pendingFrames = 0;
            this.lock.notify();
        }
        while (true) {
            synchronized (this.lock) {
                // The flags are copied under the lock so that the draining below runs without
                // holding it.
                localRequestStop = this.stopped ? 1 : 0;
                localRequestDraw = this.pendingFrames > 0 ? 1 : 0;
                if (localRequestDraw != 0) {
                    this.pendingFrames--;
                }
            }
            // Stop path: drain what is queued, signal end of input, drain up to the end-of-stream
            // buffer, then release the surface, render handler and codec, notify the listener,
            // stop the muxer, and leave the loop.
            if (localRequestStop != 0) {
                drainEncoder();
                VideoEncoder videoEncoder = (VideoEncoder) this;
                AppMethodBeat.i(23458);
                LogRecorder.d(Log.DEBUG, "MediaVideoEncoder", "sending EOS to encoder");
                try {
                    videoEncoder.codec.signalEndOfInputStream();
                    videoEncoder.endOfStream = true;
                } catch (Exception ex) {
                    LogRecorder.e(Log.ERROR, "MediaVideoEncoder", "signalEndOfInputStream", ex);
                    CrashReporter.reportCaughtException(ex);
                }
                AppMethodBeat.o(23458);
                drainEncoder();
                AppMethodBeat.i(23432);
                LogRecorder.d(Log.DEBUG, "MediaVideoEncoder", "release:");
                if (videoEncoder.inputSurface != null) {
                    videoEncoder.inputSurface.release();
                    videoEncoder.inputSurface = null;
                }
                if (videoEncoder.renderHandler != null) {
                    videoEncoder.renderHandler.release();
                    videoEncoder.renderHandler = null;
                }
                // The listener is told before the codec stops, and its exceptions are swallowed so
                // teardown continues.
                try {
                    videoEncoder.listener.onEncodingFinished(videoEncoder);
                } catch (Exception ignored) {
                }
                videoEncoder.running = false;
                if (videoEncoder.codec != null) {
                    try {
                        videoEncoder.codec.stop();
                    } catch (Exception ignored) {
                    }
                    try {
                        videoEncoder.codec.release();
                    } catch (Exception ignored) {
                    }
                    videoEncoder.codec = null;
                }
                // The muxer is stopped only if this encoder added a track, which matches the
                // started count it raised.
                if (videoEncoder.formatReceived && videoEncoder.muxerRef != null) {
                    MuxerWrapper muxer = videoEncoder.muxerRef.get();
                    if (muxer != null) {
                        try {
                            muxer.stopMuxer();
                        } catch (Exception ignored) {
                        }
                    }
                }
                videoEncoder.bufferInfo = null;
                AppMethodBeat.o(23432);
                break;
            } else if (localRequestDraw != 0) {
                drainEncoder();
            } else {
                synchronized (this.lock) {
                    try {
                        // Idles until startEncoding, requestStop or a new frame sends a notify; an
                        // interrupt ends the worker.
                        this.lock.wait();
                    } catch (InterruptedException ignored) {
                        break;
                    }
                }
            }
        }
        // However the loop ends, the encoder is left stopped and not running.
        synchronized (this.lock) {
            this.stopped = true;
            this.running = false;
        }
    }

    /**
     * Pulls finished buffers from the codec and writes them to the muxer, waiting up to 10 ms per
     * dequeue. It returns at once when there is no codec or the muxer has been collected, and
     * otherwise loops while running is true.
     */
    public void drainEncoder() {
        if (this.codec == null) {
            return;
        }
        ByteBuffer[] encoderOutputBuffers = this.codec.getOutputBuffers();
        int encoderOutputBuffersCount = encoderOutputBuffers.length;
        MuxerWrapper muxer = this.muxerRef.get();
        if (muxer == null) {
            return;
        }
        int count = 0;
        while (this.running) {
            int bufferIndex = this.codec.dequeueOutputBuffer(this.bufferInfo, 10000);
            // MediaCodec's try-again-later result. count resets only when a sample is written, so
            // the sixth empty poll in a row ends this drain; after end of stream it keeps polling
            // for the final buffer.
            if (bufferIndex == -1) {
                // before end of stream, give up after more than 5 empty polls
                if (!this.endOfStream && ++count > 5) {
                    break;
                }
            }
            else if (bufferIndex == -3) {
                // Buffers-changed result: the old array is stale, so later indexes are looked up
                // in the new one.
                encoderOutputBuffers = this.codec.getOutputBuffers();
            }
            else if (bufferIndex == -2) {
                // Format-changed result, expected once before any sample. The format becomes a
                // muxer track, and the muxer starts when the started-track count reaches the
                // expected count; with the expected count of 1 set in the constructor, this first
                // track starts it at once.
                if (this.formatReceived) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat format = this.codec.getOutputFormat();
                int addedTrack;
                synchronized (muxer) {
                    AppMethodBeat.i(23473);
                    if (muxer.started) {
                        AppMethodBeat.o(23473);
                        throw new IllegalStateException("muxer already started");
                    }
                    addedTrack = muxer.muxer.addTrack(format);
                    AppMethodBeat.o(23473);
                }
                this.trackIndex = addedTrack;
                this.formatReceived = true;
                boolean start;
                synchronized (muxer) {
                    AppMethodBeat.i(23465);
                    muxer.startedTracks++;
                    if (muxer.expectedTracks > 0 && muxer.startedTracks == muxer.expectedTracks) {
                        muxer.muxer.start();
                        muxer.started = true;
                        muxer.notifyAll();
                    }
                    start = muxer.started;
                    AppMethodBeat.o(23465);
                }
                // While other tracks are still missing, polls every 100 ms until another encoder
                // starts the muxer; an interrupt abandons the drain.
                if (!start) {
                    synchronized (muxer) {
                        while (true) {
                            boolean muxerStarted;
                            synchronized (muxer) {
                                muxerStarted = muxer.started;
                            }
                            if (muxerStarted) {
                                break;
                            }
                            try {
                                muxer.wait(100);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }
                }
            }
            else if (bufferIndex >= 0) {
                ByteBuffer buffer = encoderOutputBuffers[bufferIndex];
                if (buffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + bufferIndex + " was null");
                }
                // Flag 2 marks codec-config data; zeroing its size keeps it out of the muxer.
                if ((this.bufferInfo.flags & 2) != 0) {
                    this.bufferInfo.size = 0;
                }
                if (this.bufferInfo.size != 0) {
                    if (!this.formatReceived) {
                        throw new RuntimeException("drain:muxer hasn't started");
                    }
                    int trackIndex2 = this.trackIndex;
                    synchronized (muxer) {
                        AppMethodBeat.i(23479);
                        // The first sample on a track sets that track's base time, and every
                        // sample is shifted by it. If the first arrives at 5,000,000 us it is
                        // written at 0, and the next at 5,033,333 is written at 33,333.
                        // startRecording clears these bases.
                        if (trackIndex2 == 0) {
                            if (!muxer.videoStartSet) {
                                muxer.videoStartUs = this.bufferInfo.presentationTimeUs;
                                muxer.videoStartSet = true;
                            }
                            this.bufferInfo.presentationTimeUs -= muxer.videoStartUs;
                        }
                        if (trackIndex2 == 1) {
                            if (!muxer.audioStartSet) {
                                muxer.audioStartUs = this.bufferInfo.presentationTimeUs;
                                muxer.audioStartSet = true;
                            }
                            this.bufferInfo.presentationTimeUs -= muxer.audioStartUs;
                        }
                        if (muxer.startedTracks > 0) {
                            muxer.muxer.writeSampleData(trackIndex2, buffer, this.bufferInfo);
                        }
                        AppMethodBeat.o(23479);
                    }
                    long presentationTimeUs = this.bufferInfo.presentationTimeUs;
                    count = 0;
                }
                // Every dequeued buffer goes back to the codec, whether it was written or not.
                // Flag 4 marks end of stream and ends both the drain and running.
                this.codec.releaseOutputBuffer(bufferIndex, false);
                if ((this.bufferInfo.flags & 4) != 0) {
                    this.running = false;
                    break;
                }
            }
        }
    }
}
