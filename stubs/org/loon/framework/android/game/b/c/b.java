/*
 * Stand-in for the engine's record store (the engine itself is not available): a named list of
 * byte records kept in a file in the app's private storage. Opening a name again gives the same
 * store and counts one more open; it stays open until each open is closed.
 */
package org.loon.framework.android.game.b.c;

import android.content.Context;

import org.loon.framework.android.game.LGameAndroid2DActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class b {
	private static final Map<File, b> stores = new HashMap<File, b>();
	private final File file;
	private int opens;

	private b(File file) {
		this.file = file;
	}

	/** Opens the named store, creating it when it does not exist. */
	public static b a(String name) throws d, e, c {
		if (name == null || name.isEmpty()) {
			throw new e("no store name");
		}
		File file = new File(LGameAndroid2DActivity.context.getDir("records", Context.MODE_PRIVATE), name);
		synchronized (stores) {
			b store = stores.get(file);
			if (store == null) {
				store = new b(file);
				stores.put(file, store);
			}
			if (!file.exists()) {
				store.write(new ArrayList<byte[]>());
			}
			store.opens++;
			return store;
		}
	}

	/** Closes one open. */
	public void a() throws f, c {
		synchronized (stores) {
			check();
			opens--;
		}
	}

	/** The number of records. */
	public int b() throws f, c {
		check();
		return read().size();
	}

	/** The first record. */
	public byte[] c() throws f, a, c {
		check();
		List<byte[]> records = read();
		if (records.isEmpty()) {
			throw new a("the store is empty");
		}
		return records.get(0);
	}

	/** Adds a record. */
	public void a(byte[] data, int length) throws f, d, c {
		check();
		List<byte[]> records = read();
		records.add(java.util.Arrays.copyOf(data, length));
		write(records);
	}

	/** Replaces the first record. */
	public void b(byte[] data, int length) throws f, d, c {
		check();
		List<byte[]> records = read();
		if (records.isEmpty()) {
			records.add(null);
		}
		records.set(0, java.util.Arrays.copyOf(data, length));
		write(records);
	}

	private void check() throws f {
		if (opens == 0) {
			throw new f("the store is closed");
		}
	}

	private List<byte[]> read() throws c {
		List<byte[]> records = new ArrayList<byte[]>();
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				byte[] record = new byte[in.readInt()];
				in.readFully(record);
				records.add(record);
			}
		} catch (IOException e) {
			throw new c("cannot read " + file + ": " + e);
		}
		return records;
	}

	private void write(List<byte[]> records) throws d {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(records.size());
			for (byte[] record : records) {
				out.writeInt(record.length);
				out.write(record);
			}
		} catch (IOException e) {
			throw new d("cannot write " + file + ": " + e);
		}
	}
}
