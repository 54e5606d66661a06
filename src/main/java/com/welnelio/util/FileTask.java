package com.welnelio.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welnelio.stream.Chain;
import com.welnelio.stream.Token;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 文件下载任务：交给宿主的 Chain 队列，由宿主的工作线程执行，结果回到主线程
public abstract class FileTask implements Runnable {

	protected File localFile;
	private byte type;
	private Object[] params;

	public FileTask(File localFile) {
		this.localFile = localFile;
	}

	public boolean isCancelled() {
		// Reads the interrupt flag of the calling thread, so this is meaningful only on the thread
		// running the task.
		return Thread.currentThread().isInterrupted();
	}

	protected File download(String url, File target) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				// A non-200 response returns null without creating or touching the target.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				target.getParentFile().mkdirs();
				try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
					byte[] buf = new byte[8192];
					int len;
					while ((len = in.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
				}
				return target;
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			if (System.getProperty("z") != null) Log.e("WKAPP", e.toString());
			// Any failure deletes the possibly partial target, and the method returns null.
			target.delete();
		}
		return null;
	}

	protected abstract File doInBackground(byte type, Token token, String... params);

	protected abstract Object runTask(byte type, Token token, Object[] params);

	protected abstract void onResultObject(Object result);

	public boolean execute(boolean forceEnqueue, int type, Chain chain, Object... params) {
		// Narrowed to a byte: 200 becomes -56.
		this.type = (byte) type;
		this.params = params;
		// type and params are stored before enqueueing because run reads them later.
		return chain.getBuffer().offer((byte) type, this, forceEnqueue);
	}

	@Override
	public void run() {
		// Runs with a null token; the result is posted to the main looper.
		Object result = runTask(type, null, params);
		new Handler(Looper.getMainLooper()).post(new FileResultTask(this, result));
	}
}
