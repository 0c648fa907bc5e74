/*
 * Writes a body as size-prefixed chunks to i.d. Each non-empty w call adds a header, the data and
 * CRLF, and close writes the terminator once and resets the timeout.
 */
package unnamed;

public final class ChunkedSink implements nv2 {
    public boolean closed;
    public final k11 i;
    public final ot0 timeout;

    public ChunkedSink(k11 i) {
        this.i = i;
        this.timeout = new ot0(i.d.a());
    }

    @Override
    public final x73 a() {
        return this.timeout;
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        // Terminating zero-length chunk.
        this.i.d.n("0\r\n\r\n");
        // Swap out the delegate timeout and reset the previous one.
        ot0 forwardingTimeout = this.timeout;
        // The ot0 returned by a() stays the same object, but its e now points at x73.d. The
        // previous delegate then gets a() and b(), and i.e becomes 3.
        x73 previous = forwardingTimeout.e;
        forwardingTimeout.e = x73.d;
        previous.a();
        previous.b();
        this.i.e = 3;
    }

    @Override
    public final synchronized void flush() {
        if (this.closed) {
            return;
        }
        this.i.d.flush();
    }

    @Override
    public final void w(long byteCount, qr source) {
        bs sink = this.i.d;
        if (!this.closed) {
            // Returning early keeps an empty write from producing a zero-size header, which close
            // reserves for the terminator.
            if (byteCount == 0L) {
                return;
            }
            // Chunk header: size in hex, then the data, each followed by CRLF.
            sink.r(byteCount);
            sink.n("\r\n");
            sink.w(byteCount, source);
            sink.n("\r\n");
            return;
        }
        // After close, writes skip the sink and reach h.l with the message closed.
        h.l("closed");
    }
}
