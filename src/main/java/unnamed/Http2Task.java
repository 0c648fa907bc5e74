/*
 * Runs one of three HTTP/2 connection jobs chosen by taskType, casting owner and payload
 * differently per branch. Type 0 hands merged settings to the connection listener and type 1 hands
 * it a new stream. Any other type merges newly received peer settings, acknowledges them, queues a
 * type 0 task and adjusts each open stream's send limit. run returns -1 in every branch.
 */
package unnamed;

import java.io.IOException;

public final class Http2Task extends QueuedTask {
    public final int taskType;
    public final Object owner;
    public final Object payload;

    /**
     * Type 0 passes a Ref holding Settings as payload, type 1 a stream, and other types a
     * SettingsTask as owner.
     */
    public Http2Task(String name, Object http2Connection, Object settings, int taskType) {
        super(name, true);
        this.taskType = taskType;
        this.owner = http2Connection;
        this.payload = settings;
    }

    @Override
    public final long run() {
        long delta;
        Http2Stream[] streamsToUpdate;
        switch (this.taskType) {
            case 0:
                ((Http2Connection) this.owner).listener.onSettings((Http2Connection) this.owner, (Settings) ((Ref) this.payload).element);
                return -1;
            case 1:
                try {
                    // lets the IOException handler below compile for calls that declare no checked exception
                    if (false) {
                        throw (IOException) null;
                    }
                    ((Http2Connection) this.owner).listener.onStream((Http2Stream) this.payload);
                } catch (IOException e) {
                    // A listener failure is logged and the stream closed; a second failure while
                    // closing is ignored.
                    String message = "Http2Connection.Listener failure for " + ((Http2Connection) this.owner).connectionName;
                    Platform.log(message, e, 4);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        ((Http2Stream) this.payload).close(e, 2);
                    } catch (IOException ignored) {
                    }
                }
                return -1;
            default:
                SettingsTask settingsTask = (SettingsTask) this.owner;
                Settings settings = (Settings) this.payload;
                Ref ref = new Ref();
                Http2Connection http2Connection = (Http2Connection) settingsTask.connection;
                // The writer lock is held across both the settings change and the acknowledgement,
                // so other writes taking this lock cannot run in between.
                synchronized (http2Connection.writer) {
                    synchronized (http2Connection) {
                        Settings previous = http2Connection.peerSettings;
                        Settings merged = new Settings();
                        // Setting ids 0 to 9 are merged: previous values are copied first, then
                        // each id set in the new frame overwrites its entry.
                        for (int id = 0; id < 10; id++) {
                            if ((1 << id & previous.setMask) != 0) {
                                merged.put(id, previous.values[id]);
                            }
                        }
                        for (int id = 0; id < 10; id++) {
                            if ((1 << id & settings.setMask) != 0) {
                                merged.put(id, settings.values[id]);
                            }
                        }
                        ref.element = merged;
                        // Example: an initial window size of 65535 before and 1000 after gives a
                        // delta of -64535, which every open stream's limit later receives.
                        delta = (long) merged.initialWindowSize() - previous.initialWindowSize();
                        if (delta == 0 || http2Connection.streams.isEmpty()) {
                            streamsToUpdate = null;
                        } else {
                            // Streams are copied to an array under the lock so the per-stream
                            // update below can run after both locks are released.
                            streamsToUpdate = (Http2Stream[]) http2Connection.streams.values().toArray(new Http2Stream[0]);
                        }
                        http2Connection.peerSettings = (Settings) ref.element;
                        WorkQueue listenerQueue = http2Connection.listenerQueue;
                        String taskName = http2Connection.connectionName + " onSettings";
                        // The listener gets the merged settings through a separately queued type 0
                        // task rather than being called while the locks are held.
                        listenerQueue.schedule(new Http2Task(taskName, http2Connection, ref, 0), 0L);
                    }
                    try {
                        http2Connection.writer.applyAndAckSettings((Settings) ref.element);
                    } catch (IOException e) {
                        // A failed acknowledgement closes the whole connection with the exception
                        // attached.
                        http2Connection.closeWithError(2, 2, e);
                    }
                }
                if (streamsToUpdate != null) {
                    for (Http2Stream http2Stream : streamsToUpdate) {
                        synchronized (http2Stream) {
                            http2Stream.writeBytesMaximum += delta;
                            // Threads waiting on the stream are woken only when the delta is
                            // positive, since only a larger limit lets them write more.
                            if (delta > 0) {
                                http2Stream.notifyAll();
                            }
                        }
                    }
                }
                return -1;
        }
    }
}
