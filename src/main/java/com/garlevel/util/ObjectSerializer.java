package com.garlevel.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes and reads an int[][] table (the star scores) as row count, then each row's length and
 * values.
 */
public final class ObjectSerializer {
	public static void write(Object table, OutputStream out) throws IOException {
		int[][] rows = (int[][]) table;
		DataOutputStream dos = new DataOutputStream(out);
		dos.writeInt(rows.length);
		for (int i = 0; i < rows.length; i++) {
			dos.writeInt(rows[i].length);
			for (int j = 0; j < rows[i].length; j++) {
				dos.writeInt(rows[i][j]);
			}
		}
		dos.flush();
	}

	/** The table's shape is in the stream, so the second argument is not needed. */
	public static Object read(InputStream in, Object unused) throws IOException {
		DataInputStream dis = new DataInputStream(in);
		int[][] rows = new int[dis.readInt()][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new int[dis.readInt()];
			for (int j = 0; j < rows[i].length; j++) {
				rows[i][j] = dis.readInt();
			}
		}
		return rows;
	}
}
