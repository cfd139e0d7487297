/*
 * Base for subtitle decoders that cycles a fixed pool of 10 input buffers and 2 output buffers. A
 * caller takes an input buffer with c(), fills it, and returns it through d(). Buffers carrying
 * flag Integer.MIN_VALUE are recycled at once; the others get a sequence number and join a
 * priority queue. a() sets the playback position, and b() decodes queued buffers due by then
 * through the subclass hooks. It emits an output buffer when isOutputReady() says so, or a flag-4
 * output for a flag-4 input. Output buffers return to the pool through their own j().
 */
package media.decoder;

import app.callbacks.CallbackAdapter2;

import subtitles.SubtitleDecoder;
import subtitles.SubtitleInputBuffer;
import subtitles.SubtitleOutputBuffer;

import util.Assertions;

import app.session.MultiTypeHolder;

import androidx.media3.decoder.DecoderException;
import androidx.media3.extractor.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class SubtitleDecoderBase implements SubtitleDecoder {

    public final ArrayDeque<InputBuffer> availableInputBuffers;
    /**
     * Only two exist, so b() yields nothing more until the caller releases an output through j().
     */
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    /**
     * Ordered by InputBuffer.compareTo: buffers with flag 4 come last, then by o, then by
     * sequence.
     */
    public final PriorityQueue<InputBuffer> queuedInputBuffers;

    /**
     * The buffer handed out by c() and not yet passed to d(); at most one is out at a time.
     */
    public InputBuffer currentInputBuffer;
    public long positionUs;
    /**
     * Gives buffers with equal o their queueing order; flush() resets it.
     */
    public long nextInputSequence;

    public SubtitleDecoderBase() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new InputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // OutputBuffer.j() later casts callback.target to SubtitleDecoderBase to find the pool
            // it returns to.
            CallbackAdapter2 callback = new CallbackAdapter2(13, this);
            OutputBuffer outputBuffer = new OutputBuffer();
            outputBuffer.callback = callback;
            availableOutputBuffers.add(outputBuffer);
        }
        queuedInputBuffers = new PriorityQueue<>();
    }

    /**
     * Returns the subtitle built from the input buffers decoded so far.
     *
     * @return The subtitle.
     */
    public abstract MultiTypeHolder createSubtitle();

    /**
     * Decodes a queued input buffer whose time has been reached.
     *
     * @param inputBuffer input buffer to decode.
     */
    public abstract void decodeInputBuffer(InputBuffer inputBuffer);

    /**
     * Returns whether a new subtitle should be output after the last decoded input buffer.
     *
     * @return Whether the output is ready.
     */
    public abstract boolean isOutputReady();

    @Override
    public final void a(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public final InputBuffer c() throws DecoderException {
        // A second c() without an intervening d() fails this check. The call returns null once all
        // 10 buffers are queued or out.
        Assertions.checkState(currentInputBuffer == null);
        ArrayDeque<InputBuffer> availableInputBuffers = this.availableInputBuffers;
        return availableInputBuffers.isEmpty() ? null : (currentInputBuffer = availableInputBuffers.pollFirst());
    }

    @Override
    public final void d(SubtitleInputBuffer inputBuffer) throws DecoderException {
        Assertions.checkArgument(inputBuffer == currentInputBuffer);
        InputBuffer subtitleInputBuffer = (InputBuffer) inputBuffer;
        // Buffers with this flag are cleared and put back without being decoded.
        if (subtitleInputBuffer.g(Integer.MIN_VALUE)) {
            subtitleInputBuffer.j();
            availableInputBuffers.add(subtitleInputBuffer);
        } else {
            // Three buffers queued with the same o get sequences n, n+1 and n+2, so the queue
            // polls them in arrival order.
            subtitleInputBuffer.sequence = nextInputSequence++;
            queuedInputBuffers.add(subtitleInputBuffer);
        }
        currentInputBuffer = null;
    }

    @Override
    public SubtitleOutputBuffer b() throws SubtitleDecoderException {
        // Checked first, so with no free output buffer the queued inputs stay untouched.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Only due buffers are taken: with positionUs 1000 and queued times 500, 900 and 1500, the
        // first two are processed and 1500 waits.
        while (!queuedInputBuffers.isEmpty() && (this.queuedInputBuffers.peek().o <= positionUs)) {
            InputBuffer inputBuffer = this.queuedInputBuffers.poll();
            // Flag-4 buffers sort last, so one reaches the head only when no other buffer is
            // queued.
            if (inputBuffer.g(4)) {
                SubtitleOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                outputBuffer.f(4);
                inputBuffer.j();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            // A buffer that does not make output ready is still recycled, and the loop moves to
            // the next due buffer.
            decodeInputBuffer(inputBuffer);
            if (isOutputReady()) {
                MultiTypeHolder subtitle = createSubtitle();
                SubtitleOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                // The output is stamped with the input buffer's o.
                outputBuffer.setContent(inputBuffer.o, subtitle, Long.MAX_VALUE);
                inputBuffer.j();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            inputBuffer.j();
            availableInputBuffers.add(inputBuffer);
        }
        return null;
    }

    @Override
    public void flush() {
        // Input buffers in the queue and in the caller's hands return to the pool; output buffers
        // come back only through their own j().
        nextInputSequence = 0;
        positionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            InputBuffer inputBuffer = queuedInputBuffers.poll();
            inputBuffer.j();
            availableInputBuffers.add(inputBuffer);
        }
        if (currentInputBuffer != null) {
            currentInputBuffer.j();
            availableInputBuffers.add(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    public void release() {
    }

    /**
     * {@link SubtitleInputBuffer} with a sequence number used to order buffers with equal times.
     */
    public static final class InputBuffer extends SubtitleInputBuffer implements Comparable<InputBuffer> {

        public long sequence;

        @Override
        public int compareTo(InputBuffer other) {
            boolean isGreater = g(4);
            boolean otherIsGreater = other.g(4);
            if (isGreater != otherIsGreater) {
                // Buffers carrying flag 4 sort last.
                return isGreater ? 1 : -1;
            }
            // Sign of the long difference, not a cast to int, so large gaps keep their sign: o 200
            // against 100 gives 1.
            long delta = this.o - other.o;
            if (delta == 0) {
                delta = sequence - other.sequence;
                if (delta == 0) {
                    return 0;
                }
            }
            return delta > 0 ? 1 : -1;
        }
    }

    public static final class OutputBuffer extends SubtitleOutputBuffer {
        public CallbackAdapter2 callback;

        @Override
        public final void j() {
            // Clears f and m and puts this buffer back in the owner's free pool for b() to reuse.
            SubtitleDecoderBase owner = (SubtitleDecoderBase) callback.target;
            f = 0;
            m = null;
            owner.availableOutputBuffers.add(this);
        }
    }
}
