/*
 * Buffers ints in memory and moves them to and from a named store held by one shared instance.
 * Callers append values with writeInt. saveRecord then opens the named store, hands it the
 * buffered bytes, drops the buffer and stream, and closes the store; readRecord opens, reads a
 * byte array and closes. Every caller of getInstance shares the store, buffer and stream fields,
 * and exceptions from the store are printed, not rethrown.
 */
package com.app.game.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** 存储数据 */
public final class DataStore {
    /** 数据存储 */
    private org.loon.framework.android.game.b.c.b store;

    /** Hold output data */
    private ByteArrayOutputStream buffer = null;

    private DataOutputStream output = null;

    private DataStore() {

    }

    /**
     * The instance is created eagerly, and the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static DataStore instance = new DataStore();

    public static DataStore getInstance() {
        return instance;
    }

    /** 写入数据 */
    public final void writeInt(int data) {

        // The buffer and stream are made on the first write after construction, or after
        // saveRecord cleared them. DataOutputStream writes each int as four big-endian bytes, so
        // three calls buffer 12 bytes.
        if (null == buffer) {
            buffer = new ByteArrayOutputStream();
        }

        if (null == output) {
            output = new DataOutputStream(buffer);
        }

        try {
            output.writeInt(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 打开数据 */
    public final void open(String name) {
        try {
            store = org.loon.framework.android.game.b.c.b.a(name);
        } catch (org.loon.framework.android.game.b.c.d e) {
            e.printStackTrace();
        } catch (org.loon.framework.android.game.b.c.e e) {
            e.printStackTrace();
        } catch (org.loon.framework.android.game.b.c.c e) {
            e.printStackTrace();
        }
    }

    /** 关闭数据 */
    public final void close() {
        try {
            if (store != null) {
                store.a();
            }
        } catch (org.loon.framework.android.game.b.c.f e) {
            e.printStackTrace();
        } catch (org.loon.framework.android.game.b.c.c e) {
            e.printStackTrace();
        }
    }

    // Load a record
    public final byte[] readRecord(String name) {

        // This local shadows the buffer field, so reading never touches bytes queued by writeInt;
        // null is returned when store.b() gives 0.
        byte[] buffer = null;
        this.open(name);

        try {

            // The empty case closes the store opened above before it returns.
            if (store.b() == 0) {
                this.close();
                return buffer;
            }

            buffer = store.c();

        } catch (org.loon.framework.android.game.b.c.f e) {
            e.printStackTrace();
        } catch (org.loon.framework.android.game.b.c.a e) {
            e.printStackTrace();
        } catch (org.loon.framework.android.game.b.c.c e) {
            e.printStackTrace();
        }
        this.close();
        return buffer;
    }

    /** 保存纪录 */
    public final void saveRecord(String name) {

        byte[] data = null;

        if (buffer != null) {
            data = buffer.toByteArray();
        }

        this.open(name);

        try {

            // The call used depends on store.b(): a(...) when it returns 0, b(...) otherwise, each
            // given the whole buffered array and its length.
            if (store.b() == 0) {
                store.a(data, data.length);
            } else {
                store.b(data, data.length);
            }

        } catch (org.loon.framework.android.game.b.c.f e) {
            e.printStackTrace();
        } catch (org.loon.framework.android.game.b.c.d e) {
            e.printStackTrace();
        } catch (org.loon.framework.android.game.b.c.c e) {
            e.printStackTrace();
        }

        // Clearing both fields after the write means the next saveRecord holds only the ints
        // written since this one.
        if (buffer != null) {
            try {
                buffer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            buffer = null;
        }

        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            output = null;
        }

        this.close();
    }

}
