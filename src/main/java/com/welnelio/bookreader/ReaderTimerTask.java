/*
 * TimerTask wrapper that runs the given task on the timer thread. The reader reference is stored
 * but not used in run.
 */
package com.welnelio.bookreader;

import java.util.TimerTask;

class ReaderTimerTask extends TimerTask {

	final BookReader reader;
	final Runnable task;

	ReaderTimerTask(BookReader reader, Runnable task) {
		this.reader = reader;
		this.task = task;
	}

	@Override
	public void run() {
		task.run();
	}
}
