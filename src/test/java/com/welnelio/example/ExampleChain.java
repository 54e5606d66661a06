package com.welnelio.example;

import com.welnelio.stream.BlockingBuffer;
import com.welnelio.stream.Chain;
import com.welnelio.stream.Source;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// The host's task chain: one buffer, drained by one worker thread.
public class ExampleChain implements Chain, BlockingBuffer, Runnable {

	private final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

	public ExampleChain() {
		// A daemon thread, so it does not keep the JVM alive after the tests.
		Thread worker = new Thread(this, "wk-chain");
		worker.setDaemon(true);
		worker.start();
	}

	@Override
	public void run() {
		try {
			// Every element must be a Runnable. A ClassCastException or a task that throws ends
			// the worker, and nothing queued after it runs.
			while (true)
				((Runnable) take()).run();
		} catch (InterruptedException e) {
			// the host is gone
		}
	}

	/**
	 * A single link: attach is ignored, the count is always 1 and the index 0.
	 */
	@Override
	public void attach(Source source, boolean isFirst) {
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public int getIndex() {
		return 0;
	}

	@Override
	public BlockingBuffer getBuffer() {
		return this;
	}

	@Override
	public int size() {
		return queue.size();
	}

	@Override
	public Object poll(long duration, TimeUnit unit) throws InterruptedException {
		return queue.poll(duration, unit);
	}

	@Override
	public boolean offer(byte id, Object obj, boolean forceEnqueue) {
		// id and forceEnqueue are ignored. The queue is unbounded, so offer always succeeds.
		return queue.offer(obj);
	}

	@Override
	public Object take() throws InterruptedException {
		return queue.take();
	}

	@Override
	public boolean isEmpty() {
		return queue.isEmpty();
	}

	@Override
	public int remainingCapacity() {
		return queue.remainingCapacity();
	}

	@Override
	public Iterator iterator() {
		return queue.iterator();
	}
}
